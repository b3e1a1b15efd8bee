/*
 * Turns pinch gestures on a RecyclerView into single zoom-in and zoom-out steps, and keeps a pinch
 * from scrolling the list. Each event reaches onTouch first. It counts pointers, and when a second
 * finger lands it stops the parent and the MediaLayoutManager from scrolling. onTouchEvent then
 * feeds the ScaleGestureDetector and passes the event on for normal scrolling only when no pinch
 * is under way. onScale sends at most one step per 500 ms to the HeaderView listener, and change
 * animations are on only between onScaleBegin and onScaleEnd.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import app.gallery.widget.HeaderView

class ScaleRecyclerView : RecyclerView, ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {

    private val scaleDetector: ScaleGestureDetector
    private var pointerCount = 0
    private var onScaleListener: HeaderView? = null
    private var lastScaleTime: Long = 0
    /**
     * Set by disallowParentIntercept and cleared only on ACTION_UP or ACTION_CANCEL, so scrolling
     * stays off for the rest of the gesture even after one finger lifts.
     */
    private var interceptBlocked = false

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    ) {
        // As its own touch listener, the view sees each event in onTouch before onTouchEvent, so
        // pointerCount is already updated when onTouchEvent decides whether to scroll.
        setOnTouchListener(this)
        // Change animations start off, and onScaleBegin turns them on only while a pinch lasts.
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        scaleDetector = ScaleGestureDetector(context, this)
    }

    fun getOnScaleListener(): HeaderView? = onScaleListener

    fun setOnScaleListener(onScaleListener: HeaderView?) {
        this.onScaleListener = onScaleListener
    }

    /**
     * Stops both the parent and the layout manager from scrolling. The flag stays set until the
     * next ACTION_UP or ACTION_CANCEL.
     */
    private fun disallowParentIntercept() {
        parent.requestDisallowInterceptTouchEvent(true)
        if (layoutManager is MediaLayoutManager) {
            (layoutManager as MediaLayoutManager).setScrollEnabled(false)
        }
        interceptBlocked = true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        disallowParentIntercept()
        // The factor is the ratio of this event's span to the last accepted span, so 1.5 fires
        // onScaleLarger and 0.6 fires onScaleSmaller. A value such as 0.9 returns false, and the
        // detector keeps adding up movement until a threshold is crossed.
        if (detector.scaleFactor >= SCALE_LARGER) {
            // The 500 ms gap allows at most one step per half second. The method still returns
            // true when a step is skipped, so the detector resets its baseline.
            if (System.currentTimeMillis() - lastScaleTime > 500) {
                lastScaleTime = System.currentTimeMillis()
                onScaleListener?.onScaleLarger()
            }
            return true
        } else if (detector.scaleFactor <= SCALE_SMALLER) {
            if (System.currentTimeMillis() - lastScaleTime > 500) {
                lastScaleTime = System.currentTimeMillis()
                onScaleListener?.onScaleSmaller()
            }
            return true
        }
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        if (itemAnimator is DefaultItemAnimator) {
            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }
        if (itemAnimator is SimpleItemAnimator) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The mask strips the pointer index, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
        when (event?.action!! and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> pointerCount = 1
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerCount++
                disallowParentIntercept()
                // Returning true consumes this event, so onTouchEvent does not run for it.
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                pointerCount--
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pointerCount = 0
                interceptBlocked = false
                // Scrolling is turned back on in a posted runnable, so it happens after this
                // ACTION_UP or ACTION_CANCEL has finished dispatching.
                post {
                    // Let the layout manager scroll again once the gesture is over.
                    if (layoutManager is MediaLayoutManager) {
                        (layoutManager as MediaLayoutManager).setScrollEnabled(true)
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // The detector sees every event that reaches this method, including those that are not
        // passed on for scrolling.
        scaleDetector.onTouchEvent(e)
        // The list scrolls only with fewer than two pointers, no scale in progress and no block
        // since the last ACTION_UP or ACTION_CANCEL. Otherwise the event is consumed so a pinch never scrolls.
        return if (pointerCount < 2 && !scaleDetector.isInProgress && !interceptBlocked) {
            super.onTouchEvent(e)
        } else true
    }

    companion object {
        const val DEFAULT_STATE = 0
        /**
         * These are thresholds for the span ratio of a single accepted event: at least 1.4 counts
         * as a zoom-in step and at most 0.7 as a zoom-out step.
         */
        private const val SCALE_LARGER = 1.4
        private const val SCALE_SMALLER = 0.7
    }
}
