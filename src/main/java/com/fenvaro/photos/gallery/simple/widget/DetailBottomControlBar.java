/*
 * Bottom bar of the detail screen with share, edit, delete and more areas. The constructor
 * inflates the layout named by getLayoutID into the bar and looks up the four areas and the edit
 * ad icon by id. It then attaches one ClickHandler, built from this bar, to the four areas; the
 * icon gets no listener. The looked-up views are final and exposed through getters, and a
 * BottomBarCallback can be stored with setMCallback.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import callback.BottomBarCallback;

import gallery.photos.quickpic.album.R;

import album.view.ClickHandler;

import kotlin.jvm.internal.Intrinsics;

public class DetailBottomControlBar extends FrameLayout {
    public static final int DEFAULT_STYLE = 0;

    public BottomBarCallback mCallback;

    public final ViewGroup mDeleteLayout;

    public final View mEditAdIcon;

    public final ViewGroup mEditLayout;

    public final ViewGroup mMoreLayout;

    public final ViewGroup mShareLayout;


    public final BottomBarCallback getMCallback() {
        return this.mCallback;
    }

    public final ViewGroup getMDeleteLayout() {
        return this.mDeleteLayout;
    }

    public final View getMEditAdIcon() {
        return this.mEditAdIcon;
    }

    public final ViewGroup getMEditLayout() {
        return this.mEditLayout;
    }

    public final ViewGroup getMMoreLayout() {
        return this.mMoreLayout;
    }

    public final ViewGroup getMShareLayout() {
        return this.mShareLayout;
    }

    public final void setMCallback(BottomBarCallback bottomBarCallback) {
        this.mCallback = bottomBarCallback;
    }

    public DetailBottomControlBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        ClickHandler clickHandler = new ClickHandler(14, this);
        // getLayoutID is a virtual call made during construction, so a subclass override runs
        // before that subclass's own fields are set and should return a constant. Any layout it
        // names must contain all five ids looked up below.
        View.inflate(context, getLayoutID(), this);
        ViewGroup shareView = findViewById(R.id.bottom_control_share);
        // findViewById returns null for a missing id, and this check then throws
        // NullPointerException, so a layout lacking an area fails here at construction.
        Intrinsics.checkNotNullExpressionValue(shareView, "findViewById(...)");
        ViewGroup shareLayout = (ViewGroup) shareView;
        this.mShareLayout = shareLayout;
        shareLayout.setOnClickListener(clickHandler);
        ViewGroup editView = findViewById(R.id.bottom_control_edit);
        Intrinsics.checkNotNullExpressionValue(editView, "findViewById(...)");
        ViewGroup editLayout = (ViewGroup) editView;
        this.mEditLayout = editLayout;
        editLayout.setOnClickListener(clickHandler);
        // Kept only for callers through getMEditAdIcon; unlike the four areas it gets no listener
        // here.
        View editAdIconView = findViewById(R.id.bottom_control_edit_ad_icon);
        Intrinsics.checkNotNullExpressionValue(editAdIconView, "findViewById(...)");
        this.mEditAdIcon = editAdIconView;
        ViewGroup deleteView = findViewById(R.id.bottom_control_delete);
        Intrinsics.checkNotNullExpressionValue(deleteView, "findViewById(...)");
        ViewGroup deleteLayout = (ViewGroup) deleteView;
        this.mDeleteLayout = deleteLayout;
        deleteLayout.setOnClickListener(clickHandler);
        ViewGroup moreView = findViewById(R.id.bottom_control_more);
        Intrinsics.checkNotNullExpressionValue(moreView, "findViewById(...)");
        ViewGroup moreLayout = (ViewGroup) moreView;
        this.mMoreLayout = moreLayout;
        moreLayout.setOnClickListener(clickHandler);
    }

    public int getLayoutID() {
        return R.layout.view_bottom_controll_bar;
    }

    /**
     * Constructor used by XML inflation; it passes DEFAULT_STYLE, so no default style attribute is
     * looked up.
     */
    public DetailBottomControlBar(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, DEFAULT_STYLE);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
