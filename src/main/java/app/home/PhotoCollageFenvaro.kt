package app.home

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.media.clean.MediaItem

/**
 * The home toolbar's collage item. With the maker's ads wrapper the collage screen is its own;
 * without it the photos for a collage are picked in a gallery (this app answers ACTION_PICK too).
 */
object PhotoCollageFenvaro {
    @JvmStatic
    fun startPhotoCollageActivity(activity: Activity) {
        startSystemGalleryForCollage(activity)
    }

    /** The selection bars' collage: the selected items' collage screen is the maker's; here the gallery pick opens. */
    @JvmStatic
    fun openCollage(fragment: Fragment, items: List<MediaItem>) {
        fragment.activity?.let { startPhotoCollageActivity(it) }
    }

    @JvmStatic
    fun startSystemGalleryForCollage(activity: Activity) {
        val pick = Intent(Intent.ACTION_PICK).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        activity.startActivity(Intent.createChooser(pick, null))
    }
}
