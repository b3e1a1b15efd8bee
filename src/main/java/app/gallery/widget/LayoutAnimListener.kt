/*
 * Writes a ValueAnimator's integer value into one field of a view's MarginLayoutParams and assigns
 * the params back to the view. The restore animation in DismissGestureHelper runs four of these at
 * once, one per mode, all sharing one params object.
 */
package app.gallery.widget

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView

class LayoutAnimListener(
    val params: ViewGroup.MarginLayoutParams,
    val view: View,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    // mode: 0 width, 1 height, 2 left margin, otherwise top margin
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                params.width = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = params
            }
            1 -> {
                params.height = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = params
            }
            2 -> {
                params.leftMargin = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = params
            }
            else -> {
                params.topMargin = animation.animatedValue as Int
                (view as AppCompatImageView).layoutParams = params
            }
        }
    }
}
