package app.dialog

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.appcompat.widget.a4_2
import androidx.fragment.app.f_2
import app.ads.AdUtils
import app.adapter.TimeEventViewHolder
import app.adapter.TimeFragment
import app.common.EditAdIconRunnable
import app.installations.InstallationsManager
import app.installations.local.RegistrationStatus
import app.media.detail.PhotoDetailFragment
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import com.fenvaro.promotion.ads.helper.AdsHelper
import com.google.android.gms.internal.measurement.k3_2
import gallery.photos.quickpic.album.R
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import promotion.SplashActivity

/**
 * The type picks the action. The target must be of the class that action casts to, or the cast
 * throws.
 */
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
                // A flag of 1 requests an implicit show of the keyboard.
                inputMethodManager.showSoftInput(dialog.inputView, 1)
            }

            1 -> {
                val videoView = target as GalleryVideoView
                videoView.requestLayout()
            }

            2 -> {
                val fragment = target as TimeFragment
                // Playback starts only when the holder at position 0 is a time event holder.
                fragment.pauseOtherItems(0)
                val firstVisibleViewHolder = fragment.timeRecyclerView.findViewHolderForPosition(0, false)
                if (firstVisibleViewHolder is TimeEventViewHolder) {
                    firstVisibleViewHolder.roundPlayView.startPlayback(false)
                }
            }

            3 -> {
                val helper = target as AdsHelper
                if (helper.canShowAds() && helper.isAppOpenAdEnabled) {
                    if (helper.reloadOnForeground) {
                        AdsHelper.reloadAds(helper)
                    }
                    // The skip flag is used up here, so only one app-open ad is skipped.
                    if (!helper.skipNextAppOpenAd) {
                        val activity = helper.currentActivityRef?.get() as Activity?
                        if (activity != null) {
                            if (helper.excludedActivities.none { it.isInstance(activity) }) {
                                val cls = activity::class.java
                                // Only show the ad when this activity is on top of the task.
                                val isTopActivity = try {
                                    // An empty task list or a null top activity throws and is
                                    // caught. Either case counts as not on top, so no ad is shown.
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
                        helper.skipNextAppOpenAd = false
                    }
                }
            }

            4 -> {
                val migrator = target as InstallationsManager
                // The entry is read and rewritten under the class-wide lock and the file lock, so
                // concurrent callers cannot both create an id.
                val stateIfRegisteredLocked = synchronized(InstallationsManager.LOCK) {
                    val app = migrator.app
                    app.ensureNotDeleted()
                    val lock = k3_2.a(app.applicationContext)
                    try {
                        var entry = migrator.persistence.readEntry()
                        val status = entry.status
                        // Only entries without an id or awaiting migration get a new id and become
                        // UNREGISTERED. Other entries are returned unchanged.
                        if (status == RegistrationStatus.NOT_GENERATED ||
                            status == RegistrationStatus.ATTEMPT_MIGRATION
                        ) {
                            val deviceIdentifier = migrator.createInstallationId(entry)
                            val persistence = migrator.persistence
                            val builder = a4_2(entry)
                            builder.B = deviceIdentifier
                            builder.h(RegistrationStatus.UNREGISTERED)
                            entry = builder.f()
                            persistence.writeEntry(entry)
                        }
                        entry
                    } finally {
                        // The lock can be null. When present, it is released even if the read or
                        // write throws.
                        lock?.o()
                    }
                }
                // The cache is updated outside the lock, and background work is scheduled only
                // afterwards.
                migrator.updateCachedId(stateIfRegisteredLocked)
                migrator.backgroundExecutor.execute(EditAdIconRunnable(2, migrator, false))
            }

            5 -> {
                val fragment = target as PhotoDetailFragment
                val binding = fragment.viewBinding
                binding.ivScalableImage.visibility = View.VISIBLE
            }

            6 -> {
                val popup = target as PopupWindow?
                if (popup != null && popup.isShowing) {
                    popup.dismiss()
                }
            }

            7 -> {
                val fragment = target as SplashActivity
                val maxHeight = fragment.resources.getDimensionPixelSize(R.dimen.promotion_term_of_service_height)
                // The scroll view is only shrunk to the maximum height, never enlarged.
                if (fragment.scrollView.height > maxHeight) {
                    val params = fragment.scrollView.layoutParams
                    params.height = maxHeight
                    fragment.scrollView.layoutParams = params
                }
            }

            else -> {
                val view = target as GiftSwitchView
                if (view.giftList.isNotEmpty()) {
                    // The index wraps to 0 once it reaches the list size, for example after the
                    // list shrank.
                    if (view.currentIndex >= view.giftList.size) {
                        view.currentIndex = 0
                    }
                    val item = view.giftList[view.currentIndex] as GiftItem
                    // The icon URL is the base URL followed by the item's icon path.
                    GiftIconLoader.load(
                        item.cacheKey,
                        "${AdUtils.iconBaseUrl}${(view.giftList[view.currentIndex] as GiftItem).iconPath}",
                        f_2(view, 19, item)
                    )
                }
            }
        }
    }
}
