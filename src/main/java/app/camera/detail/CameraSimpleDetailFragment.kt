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
import b8.TimeFormatter
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import app.ads.loader.FileOperationsViewModel
import gallery.photos.quickpic.album.R
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import m7.isTablet
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import app.detail.DetailBaseFragment
import app.ads.AdUtils

class CameraSimpleDetailFragment : DetailBaseFragment() {
    private val viewModel by activityViewModels<FileOperationsViewModel>()

    protected lateinit var mToolbar: Toolbar

    private lateinit var mTitle: TextView
    private lateinit var mSubtitle: TextView

    private lateinit var mBottomControlBar: DetailBottomControlBar

    private lateinit var mPlayBtn: AppCompatImageView
    private lateinit var mVideoProgressLayout: ViewGroup
    private lateinit var mVideoTotalTimeView: TextView
    private lateinit var mVideoCurrentTimeView: TextView

    private var videoDuration: Long = 0

    private var isPaused = false

    private var isUserVisible = false

    private lateinit var mNewItemName: String
    private lateinit var mNewItemPath: String

    override fun getLayoutRes() = R.layout.fragment_detail_camera_simple

    override val overlayView: ViewGroup get() = mBottomControlBar

    override val adContainer: ViewGroup get() = mToolbar

    override fun setupViews(view: View) {
        mToolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        mToolbar.setNavigationOnClickListener { mDetailCallbacks?.onBackPressed() }
        // The gift entry is set up only on tablets, and only when ads are enabled.
        if (mToolbar.context.isTablet && !AdUtils.isAdFree) {
            activity?.let {
                val itemGift = mToolbar.menu.findItem(R.id.ml_menu_gift)
                val giftSwitchView = itemGift.actionView as GiftSwitchView
                ViewUtils.initGiftView(giftSwitchView)
                AdUtils.showGiftSwitch(
                    it,
                    itemGift,
                    giftSwitchView
                )
            }
        }

        mTitle = view.findViewById(R.id.tv_title)
        mSubtitle = view.findViewById(R.id.tv_subtitle)

        mBottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        mBottomControlBar.setMCallback(mControlBarListener)

        mPlayBtn = view.findViewById(R.id.camera_simple_detail_play_btn)
        mPlayBtn.setOnClickListener { mDetailCallbacks?.playVideo() }
        mVideoProgressLayout = view.findViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        mVideoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
    }

    override fun onEnterComplete() {
        mPlayBtn.isSelected = true
        isPaused = false
        if (!isReady) {
            // Delayed by 2000 ms so the controls stay on screen briefly before timerTask may hide
            // the system UI. The check is repeated when the task runs.
            mPlayBtn.postDelayed({ timerTask.run() }, 2000L)
        }
    }

    override fun onPauseDetail() {
        isPaused = true
        mPlayBtn.isSelected = false
        mVideoCurrentTimeView.text = TimeFormatter.formatTime(0L)
    }

    override fun onProgress(progress: Long, duration: Long) {
        mVideoCurrentTimeView.text = TimeFormatter.formatTime(progress)
    }

    override fun onVideoEnded() {
        mVideoTotalTimeView.text = TimeFormatter.formatTime(videoDuration)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        currentItem?.let {
            when (requestCode) {
                // The refresh runs only if storage permission is now held. Granting the request
                // alone is not treated as enough.
                2 -> if (StorageUtils.isScopedStorage()) {
                    viewModel.refreshAds(arrayListOf(it))
                }
                // Retries the rename with the name and path stored by onRename, so it relies on
                // onRename having run first. Otherwise the lateinit fields are unset and reading
                // them throws.
                3 -> viewModel.renameItem(it, mNewItemName, mNewItemPath, renameListener)
            }
        }
    }

    override val isPlaybackAllowed get() = false

    override fun bindItem(item: MediaItem?) {
        // Set before anything else so that a pending timerTask cannot hide the system UI for the
        // newly bound item.
        isPaused = true
        isUserVisible = false
        item?.let {
            // Posted so the text is set once the title view has been laid out. Trash items show no
            // title.
            mTitle.post {
                if (!it.isTrashed) {
                    mTitle.text = it.title
                    mSubtitle.text = formatDateTime(mTitle.context, it.dateModified)
                } else {
                    mTitle.text = null
                }
            }
            val isVideo = it is VideoItem
            // Play controls appear only for videos, and only while not ready.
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
                mVideoTotalTimeView.text = TimeFormatter.formatTime(videoDuration)
            }
        }
    }

    override fun applyWindowMode(windowMode: Boolean) {
        super.applyWindowMode(windowMode)
        isUserVisible = true
        currentItem?.let {
            if (it is VideoItem) {
                // In window mode the video play controls are hidden. Otherwise they are shown.
                mPlayBtn.isVisible = !windowMode
                mVideoProgressLayout.isVisible = !windowMode
            }
        }
    }

    private val renameListener = object : SimpleFileOperationListener() {
        override fun onRenameStart() {
            disableSystemUI()
        }
        override fun onRenameComplete(result: Boolean, updated: ArrayList<out MediaItem>) {
            // The rebind waits CHECK_SYSTEM_UI_ISSUE_DELAY and is then moved to the UI thread,
            // because bindItem touches views. The adapter refresh below is timed on its own delay.
            mWorkThreadHandler.postDelayed({
                mUiThreadHandler.post {
                    recheckSystemUIIssue()
                    if (result) {
                        // The item is rebuilt from the new path and made current, so later actions
                        // act on the renamed file.
                        val item = MediaItemFactory.fromPath(mNewItemPath)
                        item?.requestMetaData(mapOf(), null, file = true)
                        currentItem = item
                        bindItem(item)
                    }
                }
            }, CHECK_SYSTEM_UI_ISSUE_DELAY)
            mUiThreadHandler.postDelayed({ mDetailCallbacks?.updateAdapter() }, ANALYSIS_MEDIA_DELAY)
        }
    }

    private val mControlBarListener = object : DetailBottomControlBar.Callback {
        override fun onInfo(info: Boolean) {
            if (info) {
                showOrHideInformation()
            }
        }

        override fun onVisible(visible: Boolean) {}

        override fun onFavorite() {}

        override fun onShare() {
            currentItem?.let { shareItems(mToolbar.context, listOf(it)) }
        }

        override fun onPlayVideo() {
            mDetailCallbacks?.playVideo()
        }

        override fun onRename() {
            currentItem?.let {
                showInputMetaDataDialog(R.string.delete_item_confirm) { name: String ->
                    mNewItemName = name
                    mNewItemPath = renameItem(mToolbar.context, it.path, name)
                    viewModel.renameItem(it, mNewItemName, mNewItemPath, renameListener)
                }
            }
        }

        override fun onSlideShow() {}

        override fun onVisibleChanged(lock: Boolean) {}

        override fun onDelete() {
            currentItem?.let {
                if (StorageUtils.isScopedStorage()) {
                    mToolbar.context.showDeleteWarningDialog(R.string.delete_item_confirm) {
                        onPerformDelete(listOf(it))
                    }
                } else {
                    // Without storage permission, only an ImageItem gets a permission request.
                    // Other item types are left as they are.
                    when (it) {
                       is ImageItem-> showRequestDialog(
                            viewModel.getRequestPermissionIntentIntent(
                                appContext,
                                it,
                            )
                        ) { _, _ -> deletedItemAtPosition() }
                    }
                }
            }
        }
    }

    /**
     * Hides the system UI only while the item is shown to the user, not paused and not ready.
     * bindItem resets both flags, so a stale run scheduled for a previous item does nothing until
     * applyWindowMode and onEnterComplete set them again.
     */
    private val timerTask = Runnable {
        if (!isReady && isUserVisible && !isPaused) {
            disableSystemUI()
        }
    }
    companion object {
        const val DEFAULT_FLAG = 0
    }
}
