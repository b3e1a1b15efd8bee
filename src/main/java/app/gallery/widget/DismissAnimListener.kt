/*
 * Drives a DismissFrameLayout from a float ValueAnimator, either forwarding each frame's value to
 * the dismiss callback as fling progress or shifting the layout toward that value.
 */
package app.gallery.widget

import android.animation.ValueAnimator
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout

class DismissAnimListener(
    val layout: DismissFrameLayout,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    // mode 0 reports the animated progress, other modes move the layout to the animated offset
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val progress = animation.animatedValue as Float
                layout.dismissCallback?.onFling(progress)
            }
            1 -> {
                // moveBy gets only the gap between the animated value and the current dragOffset.
                // For example, offset 30 and value 50 moves by 20, so frames never add up twice.
                layout.moveBy(animation.animatedValue as Float - layout.dragOffset)
            }
            else -> {
                layout.moveBy(animation.animatedValue as Float - layout.dragOffset)
            }
        }
    }
}
