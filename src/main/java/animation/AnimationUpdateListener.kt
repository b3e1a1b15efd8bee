package animation

import android.animation.ValueAnimator
import android.view.View
import app.album.select.MediaSelectFragment
import app.album.select.SelectWithTimeFragment

class AnimationUpdateListener(private val kind: Int, private val target: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // kind decides how target is cast: 0 any View, 1 and 2 the fragments' album cards. A
        // mismatched target throws.
        when (kind) {
            // Only this branch skips a non-Float value; the others throw.
            0 -> (target as View).setAlpha(valueAnimator.animatedValue as? Float ?: return)
            1 -> (target as MediaSelectFragment).mAlbumCard.setAlpha(valueAnimator.animatedValue as Float)
            2 -> (target as SelectWithTimeFragment).mAlbumCard.setAlpha(valueAnimator.animatedValue as Float)
        }
    }
}
