/*
 * Runs one deferred UI action, picked by type, against a target that is cast to the class that
 * type expects. Depending on the type, it shows the keyboard, relayouts a video view, starts
 * playback of the first timeline item, shows an app-open ad, reveals an image, dismisses a popup,
 * or caps a scroll view's height. A type paired with the wrong target class throws
 * ClassCastException. Type values with no branch, such as 4, do nothing.
 */
package app.dialog

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import app.adapter.TimeEventViewHolder
import app.adapter.TimeFragment
import app.media.detail.PhotoDetailFragment
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import com.fenvaro.promotion.ads.helper.AdsHelper
import gallery.photos.quickpic.album.R
import promotion.SplashActivity

class UiActionRunnable(
    private val type: Int,
    private val target: Any,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val dialog = target as InputDialog
                val inputMethodManager =
                    dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a non-forced request to show the
                // keyboard for the dialog's input view.
                inputMethodManager.showSoftInput(dialog.inputView, 1)
            }

            1 -> {
                val videoView = target as GalleryVideoView
                videoView.requestLayout()
            }

            2 -> {
                val fragment = target as TimeFragment
                // Other items are paused first, and playback then starts only if the holder at
                // layout position 0 exists and is a TimeEventViewHolder.
                fragment.pauseOtherItems(0)
                val firstVisibleViewHolder = fragment.timeRecyclerView.findViewHolderForLayoutPosition(0)
                if (firstVisibleViewHolder is TimeEventViewHolder) {
                    firstVisibleViewHolder.roundPlayView.startPlayback(false)
                }
            }

            3 -> {
                val helper = target as AdsHelper
                if (helper.canShowAds() && helper.isAppOpenAdEnabled) {
                    // The reload runs before the skip check, so ads are still reloaded on a run
                    // whose display is skipped.
                    if (helper.reloadOnForeground) {
                        AdsHelper.reloadAds(helper)
                    }
                    if (!helper.skipNextAppOpenAd) {
                        val activity = helper.currentActivityRef?.get() as Activity?
                        if (activity != null) {
                            // isInstance also matches subclasses, so a subclass of an excluded
                            // activity gets no ad either.
                            if (helper.excludedActivities.none { it.isInstance(activity) }) {
                                val cls = activity::class.java
                                // Only show the ad when this activity is on top of the task.
                                val isTopActivity = try {
                                    // An empty task list or a null topActivity throws; the catch
                                    // turns that into false, so no ad is shown.
                                    val activityManager =
                                        activity.getSystemService("activity") as ActivityManager
                                    ((activityManager.getRunningTasks(1)[0]).topActivity
                                        ?: throw NullPointerException()).className == cls.name
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    false
                                }
                                if (isTopActivity) {
                                    AdsHelper.showAppOpenAd(helper, activity)
                                }
                            }
                        }
                    } else {
                        // A set skip flag suppresses exactly one display attempt and is cleared
                        // here, so the next run can show the ad again.
                        helper.skipNextAppOpenAd = false
                    }
                }
            }

            5 -> {
                val fragment = target as PhotoDetailFragment
                val binding = fragment.viewBinding
                binding.ivScalableImage.visibility = View.VISIBLE
            }

            6 -> {
                // The cast is nullable, so a null target is accepted and ignored.
                val popup = target as PopupWindow?
                if (popup != null && popup.isShowing) {
                    popup.dismiss()
                }
            }

            7 -> {
                val fragment = target as SplashActivity
                val maxHeight = fragment.resources.getDimensionPixelSize(R.dimen.promotion_term_of_service_height)
                // Only shrinks the scroll view, never grows it: with a 300px dimension, a 450px
                // view is set to 300, while a 200px view is left unchanged.
                if (fragment.scrollView.height > maxHeight) {
                    val params = fragment.scrollView.layoutParams
                    params.height = maxHeight
                    fragment.scrollView.layoutParams = params
                }
            }
        }
    }
}
