package com.fenvaro.photos.gallery.simple.widget.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import playback.CompletionListener;

/**
 * The zoomable image of the detail pages: subsampling-scale-image-view with what the app adds, a
 * listener told of double taps (which also zoom), the current and minimum scale, and a reset that
 * releases the image.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    public Paint bitmapPaint;
    public Paint debugTextPaint;
    public Paint debugLinePaint;
    public Paint tileBgPaint;
    public float scale;
    private CompletionListener doubleTapListener;
    private final GestureDetector doubleTapDetector;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doubleTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapListener != null) {
                    doubleTapListener.onViewTapped();
                }
                return false;
            }
        });
    }

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public void setOnDoubleTapClickListener(CompletionListener listener) {
        this.doubleTapListener = listener;
    }

    public float minScale() {
        return getMinScale();
    }

    /** Releases the image and its tiles; with newImage the view is ready for another one. */
    public void reset(boolean newImage) {
        recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        doubleTapDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every frame of a zoom draws, so the field follows the view's scale.
        scale = getScale();
    }
}
