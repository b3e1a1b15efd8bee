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
    var state: Int = 0
    var startX: Float = 0f
    var startY: Float = 0f
    var lastX: Float = 0f
    var lastY: Float = 0f
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    var dragging: Boolean = false
    var step: Int = 10

    fun finishGesture() {
        if (state == 2) {
            if (dragging) {
                val layout = callback.frameLayout
                val dismissCallback = layout.dismissCallback
                if (dismissCallback != null) {
                    // A drag of 0.2 or more dismisses. Anything less animates back.
                    if (layout.dragProgress >= 0.2f) {
                        dismissCallback.onDismiss()
                    } else {
                        // Not dragged far enough: animate the image back to its original bounds
                        for (i in 0 until layout.childCount) {
                            val child = layout.getChildAt(i)
                            val params = child.layoutParams as ViewGroup.MarginLayoutParams
                            // All sizes must be positive and the child an AppCompatImageView,
                            // because LayoutAnimListener casts to it and a zero origin would
                            // shrink the image away.
                            if (layout.originWidth > 0 && layout.originHeight > 0 && layout.currentWidth > 0
                                && layout.currentHeight > 0 && child is AppCompatImageView) {
                                // All four animators share one params object, and each touches
                                // only its own field.
                                val widthAnimator = ValueAnimator.ofInt(layout.currentWidth, layout.originWidth)
                                widthAnimator.interpolator = DecelerateInterpolator()
                                widthAnimator.addUpdateListener(LayoutAnimListener(params, child, 0))
                                val heightAnimator = ValueAnimator.ofInt(layout.currentHeight, layout.originHeight)
                                heightAnimator.interpolator = DecelerateInterpolator()
                                heightAnimator.addUpdateListener(LayoutAnimListener(params, child, 1))
                                val leftAnimator = ValueAnimator.ofInt(layout.currentLeftMargin, layout.originLeftMargin)
                                leftAnimator.interpolator = DecelerateInterpolator()
                                leftAnimator.addUpdateListener(LayoutAnimListener(params, child, 2))
                                val topAnimator = ValueAnimator.ofInt(layout.currentTopMargin, layout.originTopMargin)
                                topAnimator.interpolator = DecelerateInterpolator()
                                topAnimator.addUpdateListener(LayoutAnimListener(params, child, 3))
                                // Progress runs back to 0 through onFling, in step with the
                                // bounds.
                                val progressAnimator = ValueAnimator.ofFloat(layout.dragProgress, 0f)
                                progressAnimator.interpolator = DecelerateInterpolator()
                                progressAnimator.addUpdateListener(DismissAnimListener(layout, 0))
                                // The 500 ms set duration overrides each child's own, so all five
                                // finish together.
                                val set = AnimatorSet()
                                set.duration = 500L
                                set.playTogether(widthAnimator, heightAnimator, leftAnimator, topAnimator, progressAnimator)
                                set.addListener(AnimEndListener(layout, 2))
                                set.start()
                            }
                        }
                    }
                }
            }
            // Reset at once, even while the return animation is still running.
            state = 0
        } else if (state == 1) {
            // Step 12 snaps back immediately, zeroes offset and translation, then reports 0 and
            // the reset.
            if (step == 12) {
                state = 0
                step = 10
                val layout = callback.frameLayout
                layout.dragOffset = 0f
                layout.translationY = 0f
                layout.dismissCallback?.onDragOffsetChanged(0f)
                layout.dismissCallback?.onDragReset()
            } else if (step == 13) {
                val layout = callback.frameLayout
                if (layout.dismissCallback?.canSlideOut() == true) {
                    // Slides from the current offset to targetOffset. AnimEndListener mode 1
                    // handles the end.
                    val animator = ValueAnimator.ofFloat(layout.dragOffset, layout.targetOffset)
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 500L
                    animator.addUpdateListener(DismissAnimListener(layout, 2))
                    animator.addListener(AnimEndListener(layout, 1))
                    animator.start()
                } else {
                    // Taken when dismissCallback is null or canSlideOut is false.
                    layout.resetPosition()
                }
            }
        }
        // Cleared on every path, whatever the state.
        dragging = false
    }
}
