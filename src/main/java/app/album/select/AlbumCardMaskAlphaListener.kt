/*
 * Copies each animator frame's float to mAlbumCardMask.alpha on the fragment picked by mode: 0 for
 * MediaSelectFragment, any other value for SelectWithTimeFragment. When the alpha reaches 0, it
 * sets the mask's visibility from visible.
 */
package app.album.select

import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.Fragment

class AlbumCardMaskAlphaListener(private val mode: Int,
                                 private val target: Fragment,
                                 private val visible: Boolean)
        : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                (target as MediaSelectFragment).apply {
                    val value = animation.animatedValue as Float
                    mAlbumCardMask.alpha = value
                    // Visibility changes only on a frame whose value is exactly 0f, that is, at
                    // the start or end of a fade that runs to or from full transparency.
                    if (value == 0f) {
                        if (visible) {
                            mAlbumCardMask.visibility = View.VISIBLE
                        } else {
                            mAlbumCardMask.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                (target as SelectWithTimeFragment).apply {
                    val value = animation.animatedValue as Float
                    mAlbumCardMask.alpha = value
                    if (value == 0f) {
                        if (visible) {
                            mAlbumCardMask.visibility = View.VISIBLE
                        } else {
                            mAlbumCardMask.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
