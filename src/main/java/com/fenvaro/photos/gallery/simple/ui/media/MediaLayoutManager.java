package com.fenvaro.photos.gallery.simple.ui.media;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.d_2;

import layout.RecyclerState;

public final class MediaLayoutManager extends GridLayoutManager {
    /**
     * When false, f() returns false whatever the superclass would return.
     */
    public boolean scrollEnabled = true;

    public MediaLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }

    @Override
    public final boolean E0() {
        return false;
    }

    @Override
    public final boolean f() {
        return this.scrollEnabled && super.f();
    }

    @Override
    public final void f0(d_2 recycler, RecyclerState state) {
        // Any exception from the superclass is printed and swallowed, so it does not propagate out
        // of f0.
        try {
            super.f0(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
