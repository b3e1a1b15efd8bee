package app.media.detail

import androidx.activity.OnBackPressedCallback
import gallery.photos.quickpic.album.ui.detail.VisualMediaDetailActivity

/**
 * Back in the viewer closes it through finishAfterTransition, which hands the item shown last back
 * to the caller.
 */
class DetailBackCallback(val activity: VisualMediaDetailActivity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finishAfterTransition()
    }
}
