package com.fenvaro.photos.gallery.simple.ui.media;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView.Recycler;

import androidx.recyclerview.widget.RecyclerView.State;

public final class MediaLayoutManager extends GridLayoutManager {
    /**
     * When false, canScrollVertically() returns false whatever the superclass would return.
     */
    public boolean scaleFinished = true;

    /** ScaleRecyclerView stops the list scrolling while a pinch changes the columns. */
    public final void setScrollEnabled(boolean enabled) {
        this.scaleFinished = enabled;
    }

    public MediaLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public final boolean canScrollVertically() {
        return this.scaleFinished && super.canScrollVertically();
    }

    @Override
    public final void onLayoutChildren(Recycler recycler, State state) {
        // Any exception from the superclass is printed and swallowed, so it does not propagate out
        // of onLayoutChildren.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
