/*
 * Slides the album card vertically on each animator frame, for one of two fragment types picked by
 * mode: 0 casts the target to MediaSelectFragment, any other value to SelectWithTimeFragment. Both
 * branches do the same work. Each frame's float is copied to mAlbumCard.translationY. Visibility
 * switches when the value reaches -offset, and upDownEnabled reopens at the end value for the
 * current direction.
 */
package app.album.select

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment

class AlbumCardAnimListener(private val target: Fragment,
                            private val offset: Float,
                            private val visible: Boolean,
                            private val mode: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (target as MediaSelectFragment).apply {
                    val transYValue = animation.animatedValue as Float
                    // upDownEnabled is cleared on every frame and set back to true only on the
                    // end frame for the current direction.
                    upDownEnabled = false
                    mAlbumCard.translationY = transYValue
                    // Exact float equality, so visibility changes only on a frame whose value is
                    // exactly -offset, for example -300f when offset is 300.
                    if (transYValue == -offset) {
                        if (visible) {
                            mAlbumCard.visibility = View.VISIBLE
                        } else {
                            mAlbumCard.visibility = View.GONE
                        }
                    }
                    // The end frame is 0f when showing and -offset when hiding; hiding with offset
                    // 300 re-enables on the -300f frame.
                    if (visible && transYValue == 0f || !visible && transYValue == -offset) {
                        upDownEnabled = true
                    }
                }
            }
            else -> {
                (target as SelectWithTimeFragment).apply {
                    val transYValue = animation.animatedValue as Float
                    upDownEnabled = false
                    mAlbumCard.translationY = transYValue
                    if (transYValue == -offset) {
                        if (visible) {
                            mAlbumCard.visibility = View.VISIBLE
                        } else {
                            mAlbumCard.visibility = View.GONE
                        }
                    }
                    if (visible && transYValue == 0f || !visible && transYValue == -offset) {
                        upDownEnabled = true
                    }
                }
            }
        }
    }
}
