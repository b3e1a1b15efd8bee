/*
 * Bottom bar shown during selection that offers share and delete and reports taps to a
 * BottomBarCallback. After inflation, onFinishInflate looks up the share and delete areas by id
 * and registers the bar as their click listener. onClick then matches the tapped view's id and
 * calls onShareClick or onDeleteClick on the callback set through setMCallback. Taps that arrive
 * while no callback is set are dropped.
 */
package com.fenvaro.photos.gallery.simple.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import callback.BottomBarCallback;

import gallery.photos.quickpic.album.R;

import kotlin.jvm.internal.Intrinsics;

public final class CutoutSelectBottomControlBar extends LinearLayout implements View.OnClickListener {
    /**
     * May be null; each click reads it afresh, so a callback set or replaced later takes effect on
     * the next tap.
     */
    public BottomBarCallback mCallback;

    public View mDeleteLayout;

    public View mDeleteBtn;

    public View mShareLayout;

    public View mShareBtn;


    public final BottomBarCallback getMCallback() {
        return this.mCallback;
    }

    public final void setMCallback(BottomBarCallback bottomBarCallback) {
        this.mCallback = bottomBarCallback;
    }

    @Override
    public void onClick(View view) {
        // A null view yields a null id, which matches neither branch, so nothing is called.
        Integer viewId = view != null ? Integer.valueOf(view.getId()) : null;
        int shareId = R.id.select_share;
        boolean isShare = true;
        if (viewId == null || viewId.intValue() != shareId) {
            isShare = false;
        }
        if (isShare) {
            BottomBarCallback callback = this.mCallback;
            if (callback != null) {
                callback.onShareClick();
                return;
            }
            return;
        }
        int deleteId = R.id.select_delete;
        if (viewId != null && viewId.intValue() == deleteId) {
            BottomBarCallback callback = this.mCallback;
            if (callback != null) {
                callback.onDeleteClick();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both areas must exist among the inflated children; a missing one makes the checks below
        // throw UninitializedPropertyAccessException, so the bar is never left half wired.
        this.mShareLayout = findViewById(R.id.select_share);
        this.mDeleteLayout = findViewById(R.id.select_delete);
        View shareLayout = this.mShareLayout;
        if (shareLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mShareLayout");
            throw null;
        }
        shareLayout.setOnClickListener(this);
        View deleteLayout = this.mDeleteLayout;
        if (deleteLayout != null) {
            deleteLayout.setOnClickListener(this);
            this.mShareBtn = findViewById(R.id.select_share_btn);
            this.mDeleteBtn = findViewById(R.id.select_delete_btn);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mDeleteLayout");
        throw null;
    }

    public CutoutSelectBottomControlBar(Context context, AttributeSet attributeSet) {
        // Child views come from inflation, so every view field stays null until onFinishInflate
        // runs.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
