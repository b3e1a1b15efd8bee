/*
 * Bottom bar of the detail screen that adds favorite, recover, decrypt and screen-flip controls to
 * the base control bar. The constructor looks up these controls and routes each click to a
 * BottomBarClickListener, told apart by index 0 to 3. Three flags, set through their setters,
 * decide what shows: favorite marks the icon selected, while private or recycled replace the usual
 * actions with decrypt or recover.
 */
package com.fenvaro.photos.gallery.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;

import gallery.BottomBarClickListener;

public class GalleryDetailBottomControlBar extends DetailBottomControlBar {
    public static final int BASE_STYLE = 0;
    public final View favoriteIcon;
    public final ViewGroup favoriteLayout;
    public final ViewGroup recoverLayout;
    public final ViewGroup decryptLayout;
    public final ViewGroup screenFlipLayout;
    public final ImageView screenFlipIcon;
    /**
     * Each flag changes only through its setter, which also updates the views.
     */
    public boolean mRecycled;
    public boolean mPrivated;
    public boolean mFavorited;

    public GalleryDetailBottomControlBar(Context context, AttributeSet attributeSet) {
        // The lookups run right after the base constructor, so the views must exist by then; a
        // missing layout id would make its setOnClickListener call below throw.
        super(context, attributeSet, 0);
        View findViewById = findViewById(gallery.photos.quickpic.album.R.id.bottom_control_favorite);
        this.favoriteLayout = (ViewGroup) findViewById;
        View findViewById2 = findViewById(gallery.photos.quickpic.album.R.id.bottom_control_favorite_icon);
        this.favoriteIcon = findViewById2;
        View findViewById3 = findViewById(gallery.photos.quickpic.album.R.id.bottom_control_recover);
        this.recoverLayout = (ViewGroup) findViewById3;
        View findViewById4 = findViewById(gallery.photos.quickpic.album.R.id.bottom_control_decrypt);
        this.decryptLayout = (ViewGroup) findViewById4;
        View findViewById5 = findViewById(gallery.photos.quickpic.album.R.id.screen_flip_layout);
        this.screenFlipLayout = (ViewGroup) findViewById5;
        View findViewById6 = findViewById(gallery.photos.quickpic.album.R.id.screen_flip_icon);
        this.screenFlipIcon = (ImageView) findViewById6;
        this.favoriteLayout.setOnClickListener(new BottomBarClickListener(this, 0));
        this.recoverLayout.setOnClickListener(new BottomBarClickListener(this, 1));
        this.decryptLayout.setOnClickListener(new BottomBarClickListener(this, 2));
        this.screenFlipLayout.setOnClickListener(new BottomBarClickListener(this, 3));
    }

    @Override
    public int getLayoutID() {
        // This layout must contain every id looked up in the constructor.
        return gallery.photos.quickpic.album.R.layout.view_gallery_detail_bottom_control_bar;
    }

    public final boolean getMFavorited() {
        return this.mFavorited;
    }

    public final boolean getMPrivated() {
        return this.mPrivated;
    }

    public final boolean getMRecycled() {
        return this.mRecycled;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        Context context = getContext();
        // 2 is ORIENTATION_LANDSCAPE, and 0 and 8 are VISIBLE and GONE, so the flip control shows
        // only in landscape, as judged at inflation.
        boolean z = context.getResources().getConfiguration().orientation == 2;
        ViewGroup viewGroup = this.screenFlipLayout;
        viewGroup.setVisibility(z ? 0 : 8);
    }

    public final void setMFavorited(boolean z) {
        this.mFavorited = z;
        this.favoriteIcon.setSelected(z);
    }

    public final void setMPrivated(boolean z) {
        this.mPrivated = z;
        // Passing false only records the flag; views hidden by an earlier true stay hidden.
        if (z) {
            this.decryptLayout.setVisibility(0);
            this.favoriteLayout.setVisibility(8);
            getMShareLayout().setVisibility(8);
            getMEditLayout().setVisibility(8);
        }
    }

    public final void setMRecycled(boolean z) {
        this.mRecycled = z;
        // Like the private case, but the more control is hidden too.
        if (z) {
            this.recoverLayout.setVisibility(0);
            this.favoriteLayout.setVisibility(8);
            getMShareLayout().setVisibility(8);
            getMEditLayout().setVisibility(8);
            getMMoreLayout().setVisibility(8);
        }
    }
}
