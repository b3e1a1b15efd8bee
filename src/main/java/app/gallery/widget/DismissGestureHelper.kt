/*
 * Ends a dismiss gesture on a DismissHolder's layout, choosing what to do from dragMode and step.
 * In mode 2, a drag past a 0.2 fraction dismisses, and a shorter one runs five parallel animations
 * that restore each image child's size, margins and progress. In mode 1, step 12 resets the offset
 * and step 13 either slides the layout out or resets it. Each path clears isDragging.
 */
package app.gallery.widget

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView

class DismissGestureHelper constructor(
    context: Context,
    val callback: DismissHolder
) {
    var dragMode: Int = 0
    var downX: Float = 0f
    var downY: Float = 0f
    var lastX: Float = 0f
    var lastY: Float = 0f
    /**
     * Distance in pixels, scaled for the display, that a touch may move before it counts as a
     * drag.
     */
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    var isDragging: Boolean = false
    /**
     * Exposed as a plain field to Java callers, without a getter or setter.
     */
    @JvmField
    var step: Int = 10

    fun onRelease() {
        if (dragMode == 2) {
            if (isDragging) {
                val layout = callback.layout
                val dismissCallback = layout.dismissCallback
                if (dismissCallback != null) {
                    // A dragFraction of 0.25 dismisses, while 0.15 takes the restore branch below.
                    if (layout.dragFraction >= 0.2f) {
                        dismissCallback.onDismiss()
                    } else {
                        // Not dragged far enough: animate the image back to its original bounds
                        for (i in 0 until layout.childCount) {
                            val child = layout.getChildAt(i)
                            val params = child.layoutParams as ViewGroup.MarginLayoutParams
                            // Only image children with positive original and current sizes get
                            // restored. Any other child, or any zero size, is left unchanged.
                            if (layout.origWidth > 0 && layout.origHeight > 0 && layout.curWidth > 0
                                && layout.curHeight > 0 && child is AppCompatImageView) {
                                // All four geometry animators share the same params object, and
                                // each writes one field of it.
                                val widthAnimator = ValueAnimator.ofInt(layout.curWidth, layout.origWidth)
                                widthAnimator.interpolator = DecelerateInterpolator()
                                widthAnimator.addUpdateListener(LayoutAnimListener(params, child, 0))
                                val heightAnimator = ValueAnimator.ofInt(layout.curHeight, layout.origHeight)
                                heightAnimator.interpolator = DecelerateInterpolator()
                                heightAnimator.addUpdateListener(LayoutAnimListener(params, child, 1))
                                val leftAnimator = ValueAnimator.ofInt(layout.curLeftMargin, layout.origLeftMargin)
                                leftAnimator.interpolator = DecelerateInterpolator()
                                leftAnimator.addUpdateListener(LayoutAnimListener(params, child, 2))
                                val topAnimator = ValueAnimator.ofInt(layout.curTopMargin, layout.origTopMargin)
                                topAnimator.interpolator = DecelerateInterpolator()
                                topAnimator.addUpdateListener(LayoutAnimListener(params, child, 3))
                                // Progress runs from the current fraction down to 0 alongside the
                                // geometry, so the callback sees fling progress fall back as the
                                // image returns.
                                val progressAnimator = ValueAnimator.ofFloat(layout.dragFraction, 0f)
                                progressAnimator.interpolator = DecelerateInterpolator()
                                progressAnimator.addUpdateListener(DismissAnimListener(layout, 0))
                                val set = AnimatorSet()
                                // A duration set on the AnimatorSet applies to every child, so all
                                // five animations end together.
                                set.duration = 500L
                                set.playTogether(widthAnimator, heightAnimator, leftAnimator, topAnimator, progressAnimator)
                                set.addListener(DismissAnimatorListener(layout, 2))
                                set.start()
                            }
                        }
                    }
                }
            }
            // Mode 2 returns to 0 whether the gesture dismissed, restored or did nothing.
            dragMode = 0
        } else if (dragMode == 1) {
            if (step == 12) {
                dragMode = 0
                // Step goes back to its initial value of 10, so a later release starts fresh.
                step = 10
                val layout = callback.layout
                layout.dragOffset = 0f
                layout.translationY = 0f
                layout.dismissCallback?.onDrag(0f)
                // onDrag(0f) is reported before onDragStart.
                layout.dismissCallback?.onDragStart()
            } else if (step == 13) {
                val layout = callback.layout
                if (layout.dismissCallback?.isDismissing() == true) {
                    // Slides from the current offset to dragLimit. DismissAnimatorListener mode 1
                    // handles the end.
                    val animator = ValueAnimator.ofFloat(layout.dragOffset, layout.dragLimit)
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 500L
                    animator.addUpdateListener(DismissAnimListener(layout, 2))
                    animator.addListener(DismissAnimatorListener(layout, 1))
                    animator.start()
                } else {
                    // Taken when dismissCallback is null or isDismissing is false.
                    layout.reset()
                }
            }
        }
        // Cleared on every path, including when dragMode was neither 1 nor 2.
        isDragging = false
    }
}
