package com.fenvaro.photos.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import app.app.lifecycle.CallbackDispatcher;
import app.browse.ScrollIdleCheck;

import scroll.ScrollListener;

/**
 * The scroll view of the Albums tab. Each scroll is reported to CallbackDispatcher (kind 0), which
 * marks the album nav selected; idleCheck clears that once the view has rested for 100 ms with no
 * finger on it (scrollState 0).
 */
public final class TimeScrollView extends NestedScrollView {
    public static final int DEFAULT_MODE = 0;

    public ScrollListener scrollListener;
    public int lastScrollY;
    public long lastScrollTime;
    /** 1 while a finger is on the view, 0 otherwise. */
    public int scrollState;
    public final ScrollIdleCheck idleCheck = new ScrollIdleCheck(this, 1);

    public TimeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollChangeListener(new CallbackDispatcher(0, this));
    }

    public void setMCallback(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            scrollState = 1;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scrollState = 0;
            removeCallbacks(idleCheck);
            postDelayed(idleCheck, 100L);
        }
        return super.onTouchEvent(event);
    }
}
