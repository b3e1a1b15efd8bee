/*
 * Shows one camera item, either an image or a video, with a toolbar, a title and date, a bottom
 * control bar, and for videos a play button and progress times. bindItem fills these views for
 * each item and sets isPaused and isUserVisible back to false. applyWindowMode and onEnterComplete
 * set those flags again. onEnterComplete schedules timerTask, which calls pagerListener.onIdle()
 * only if the flags still allow it. Delete and rename results arrive through onActivityResult and
 * go to the activity-scoped FileOperationsViewModel.
 */
package app.camera.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import storage.StorageUtils
import app.time.TimeFormatter
import app.detail3.DetailCallbacks
import app.app.lifecycle.CallbackDispatcher
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import app.ads.loader.FileOperationsViewModel
import gallery.photos.quickpic.album.R
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import util.isTablet
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import app.detail.DetailBaseFragment
import app.ads.AdUtils

class CameraSimpleDetailFragment : DetailBaseFragment() {
    /**
     * activityViewModels gives a Lazy, so the model is shared with the host activity and is only
     * created on the first viewModel.value read in onActivityResult.
     */
    @JvmField
    val viewModel = activityViewModels<FileOperationsViewModel>()

    /** The "more" popup's items (DetailCallbacks kind 1). */
    @JvmField
    val mMenuItemClickListener = CallbackDispatcher(18, this)

    /** Takes the favourite and label of the renamed item back. */
    @JvmField
    val renameListener = StateSyncListener(this, 0)

    protected lateinit var mToolbar: Toolbar

    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView

    private lateinit var mBottomControlBar: DetailBottomControlBar

    private lateinit var mPlayBtn: AppCompatImageView
    private lateinit var mVideoProgressLayout: ViewGroup
    private lateinit var mVideoTotalTimeView: TextView
    private lateinit var mVideoCurrentTimeView: TextView

    /**
     * bindItem sets this only for a VideoItem, so binding an image keeps the previous video's
     * duration.
     */
    private var videoDuration: Long = 0

    /**
     * isPaused and isUserVisible are the gates that timerTask checks when it fires.
     */
    var isPaused = false

    var isUserVisible = false

    /**
     * These must be assigned before a request code 3 result arrives, because reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var newItemName: String
    lateinit var newItemPath: String

    override fun getLayoutRes() = R.layout.fragment_detail_camera_simple

    override fun getOverlayView(): ViewGroup? = mBottomControlBar

    override fun getAdContainer(): ViewGroup? = mToolbar

    override fun setupViews(view: View) {
        mToolbar = view.requireViewById(R.id.camera_simple_detail_toolbar)
        mToolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        // The gift menu is wired up only on tablets, and only when ads are not turned off.
        if (mToolbar.context.isTablet() && !AdUtils.isAdFree()) {
            activity?.let {
                val itemGift = mToolbar.menu.findItem(R.id.ml_menu_gift)
                // The menu item's action view must be a GiftSwitchView, or this cast throws
                // ClassCastException.
                val giftSwitchView = itemGift.actionView as GiftSwitchView
                AdUtils.prepareGiftView(giftSwitchView)
                AdUtils.bindGiftMenuItem(
                    it,
                    itemGift,
                    giftSwitchView
                )
            }
        }

        mTitle = view.requireViewById(R.id.tv_title)
        mSubTitle = view.requireViewById(R.id.tv_subtitle)

        mBottomControlBar = view.requireViewById(R.id.camera_simple_detail_bottom_bar)
        mBottomControlBar.setMCallback(DetailCallbacks(1, this))

        mPlayBtn = view.requireViewById(R.id.camera_simple_detail_play_btn)
        mPlayBtn.setOnClickListener(ActionClickListener(this, 1))
        mVideoProgressLayout = view.requireViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.requireViewById(R.id.video_progress_total_time)
        mVideoCurrentTimeView = view.requireViewById(R.id.video_progress_current_time)
    }

    override fun onEnterComplete() {
        mPlayBtn.isSelected = true
        isPaused = false
        if (!isReady) {
            // The flags are checked when the task runs, not now. A pause or a rebind within the
            // 2000 ms therefore stops the onIdle call.
            mPlayBtn.postDelayed({ timerTask.run() }, 2000L)
        }
    }

    override fun onPauseDetail() {
        isPaused = true
        mPlayBtn.isSelected = false
        // Pausing puts the current-time label back to a zero duration, while the total time stays
        // as it was.
        mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
    }

    override fun onProgress(progress: Long, duration: Long) {
        mVideoCurrentTimeView.text = TimeFormatter.formatDuration(progress)
    }

    override fun onVideoPrepared() {
        mVideoTotalTimeView.text = TimeFormatter.formatDuration(videoDuration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, and so is a result that arrives while
        // currentItem is null.
        if (resultCode != Activity.RESULT_OK) return
        currentItem?.let {
            when (requestCode) {
                // Request code 2 deletes the item only under scoped storage. Otherwise the OK
                // result does nothing here.
                2 -> if (StorageUtils.isScopedStorage()) {
                    viewModel.value.deleteItems(arrayListOf(it))
                }
                3 -> viewModel.value.renameItem(it, newItemName, newItemPath, renameListener)
            }
        }
    }

    override fun isPlaybackAllowed() = false

    override fun bindItem(item: MediaItem?) {
        isPaused = true
        isUserVisible = false
        item?.let {
            // The text is set inside a posted runnable, so the recycled check sees the item's
            // state when the runnable runs. dateModified is multiplied by 1000, so a value of 60
            // is formatted as 60000.
            mTitle.post {
                if (!it.recycled) {
                    mTitle.text = it.title
                    mSubTitle.text = TimeFormatter.formatDateTime(it.dateModified * 1000)
                } else {
                    mTitle.text = null
                }
            }
            val isVideo = it is VideoItem
            // The play button and the progress row show only for a video while isReady is false.
            // Every other case hides them.
            if (isVideo && !isReady) {
                mPlayBtn.isVisible = true
                mVideoProgressLayout.isVisible = true
            } else {
                mPlayBtn.isVisible = false
                mVideoProgressLayout.isVisible = false
            }
            if (isVideo) {
                videoDuration = (it as VideoItem).duration
                mPlayBtn.isSelected = false
                mVideoTotalTimeView.text = TimeFormatter.formatDuration(videoDuration)
            }
        }
    }

    /**
     * Entering window mode hides the video controls, and leaving it shows them again. It also sets
     * isUserVisible, which timerTask needs before it can call onIdle.
     */
    override fun applyWindowMode(windowMode: Boolean) {
        super.applyWindowMode(windowMode)
        isUserVisible = true
        currentItem?.let {
            if (it is VideoItem) {
                mPlayBtn.isVisible = !windowMode
                mVideoProgressLayout.isVisible = !windowMode
            }
        }
    }

    /**
     * This field is initialised when the fragment is built, so it already exists by the time
     * onEnterComplete posts it.
     */
    private val timerTask = Runnable {
        if (!isReady && isUserVisible && !isPaused) {
            pagerListener.onIdle()
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
