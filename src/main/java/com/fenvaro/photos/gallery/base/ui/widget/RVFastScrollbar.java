/*
 * Inflates a fast-scroll layout made of a text label and a vertical seek bar into this
 * RelativeLayout and wraps the two views in a binding. Construction fails if either view is
 * missing. Once inflation finishes, a ScrollbarSeekListener built with this bar is attached to the
 * seek bar. A hide runnable is kept for reuse and cancelled when the bar leaves the window.
 */
package com.fenvaro.photos.gallery.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import androidx.activity.ActionRunnable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import gallery.photos.quickpic.album.R;

import app.video.view.SpanProvider;
import app.video.view.ScrollbarSeekListener;

import app.gallery.scroll.ScrollListenerAdapter;

import app.storage3.MergedViewBinding;

public final class RVFastScrollbar extends RelativeLayout {
    public static final int STABILITY = 0;
    public boolean isFastScrolling;
    public RecyclerView recyclerView;
    public ViewPropertyAnimator fadeAnimator;
    public SpanProvider listener;
    public final MergedViewBinding binding;
    public final ActionRunnable hideRunnable;
    public final ScrollListenerAdapter scrollListener;

    public RVFastScrollbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View view = View.inflate(context, R.layout.layout_fast_scroll_bar, this);
        int id = R.id.label;
        // id always holds the id being looked up at that moment, so the exception below names
        // whichever view was missing first, label before seek bar.
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.label);
        if (label != null) {
            id = R.id.seekBar;
            VerticalSeekBar seekBar = (VerticalSeekBar) ViewBindings.findChildViewById(view, R.id.seekBar);
            if (seekBar != null) {
                // Reached only when both views were found; the constructor's other path ends in
                // the throw.
                this.binding = new MergedViewBinding((RelativeLayout) view, label, seekBar, 25);
                this.hideRunnable = new ActionRunnable(19, this);
                this.scrollListener = new ScrollListenerAdapter(2, this);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns null until setOnRVFastScrollbarListener has been called.
     */
    public final SpanProvider getOnRVFastScrollbarListener() {
        return this.listener;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any queued hideRunnable so it cannot run after the bar leaves the window.
        removeCallbacks(this.hideRunnable);
    }

    @Override
    public final void onFinishInflate() {
        // The seek bar is held in binding.seekBar.
        super.onFinishInflate();
        ((VerticalSeekBar) this.binding.seekBar).setOnSeekBarChangeListener(new ScrollbarSeekListener(this, 0));
    }

    public final void setOnRVFastScrollbarListener(SpanProvider rVFastScrollbarListener) {
        this.listener = rVFastScrollbarListener;
    }
}
