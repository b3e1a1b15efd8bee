/*
 * Turns the stock seek bar into a vertical one: measuring and size changes swap width and height
 * so the base lays out a horizontal track as long as the view is tall, and drawing stands that
 * track upright. Touch is handled here. A drag must start on the thumb, and the caller's listener
 * hears only start and stop.
 */
package com.fenvaro.photos.gallery.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.video.view.ScrollbarSeekListener;

public final class VerticalSeekBar extends AppCompatSeekBar {
    public boolean tracking;
    public OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        // Calls the base setter directly, because the override below only stores the listener in
        // changeListener.
        super.setOnSeekBarChangeListener(new ScrollbarSeekListener(this,1));
    }

    @Override
    public final void onDraw(Canvas c) {
        // Rotating by −90° and then shifting by −height maps a local point (x, y) to screen (y,
        // height − x), so the start of the track sits at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(h, w, oldH, oldW);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        Integer action = (event != null) ? event.getAction() : null;

        if ((action != null && (action == 0))) {
            // The bar is drawn rotated, so the touch point is rotated before hit-testing the thumb
            int i = getHeight() + getThumbOffset() - (int) event.getY();
            int j = (int) event.getX();
            Drawable thumb = getThumb();
            if (thumb != null) {
                Rect bounds = thumb.getBounds();
                if (bounds != null && bounds.contains(i, j)) {
                    tracking = true;
                    if (changeListener != null) {
                        changeListener.onStartTrackingTouch(this);
                    }
                }
            }
        } else if (action != null && (action == 2)) {
            if (tracking) {
                // With max 100 and height 400, a touch at y 100 gives 100 − 25 = 75, so the top
                // maps to max and the bottom to 0.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
            }
        } else if ((action != null && (action == 3)) || (action != null && (action == 1))) {
            if (tracking) {
                tracking = false;
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
            }
        }
        // Returns false for a press off the thumb, so the rest of that gesture is not delivered
        // here.
        return tracking;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size change so the base lays out track and thumb again for the new
        // progress.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
