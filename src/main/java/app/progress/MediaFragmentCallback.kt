package app.progress

import android.app.Activity
import android.content.Intent
import com.fenvaro.photos.gallery.common.lib.ui.detail.GalleryDetailActivity

/**
 * What a media grid asks its host (the activity, or the fragment itself) when an item opens: the
 * intent of the detail screen. By default that is GalleryDetailActivity, which pages through the
 * grid's items from the one tapped.
 */
interface MediaFragmentCallback {
    fun getDetailIntent(activity: Activity): Intent = Intent(activity, GalleryDetailActivity::class.java)
}
