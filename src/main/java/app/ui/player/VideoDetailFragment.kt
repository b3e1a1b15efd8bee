/*
 * Shows one media item in a detail screen, with a toolbar, a bottom control bar, play and mute
 * buttons, and a scrolling strip of video thumbnails that follows playback. onAttach reads the
 * stored mute flag, and setupViews then applies it to the shared PlayerController, so setupViews
 * relies on muted already holding that value. bindItem resets per-item state, then sizes the
 * thumbnail strip and stores its width in thumbTotalWidth. onProgress maps the playback position
 * onto that width to scroll the strip. onActivityResult passes the current item to the
 * activity-scoped FileOperationsViewModel for request codes 2 and 3.
 */
package app.ui.player

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdUtils
import app.ads.loader.FileOperationsViewModel
import app.ads.loader.InitAdsCoroutine
import app.camera.detail.StateSyncListener
import app.detail.DetailBaseFragment
import app.detail3.DetailCallbacks
import app.detail3.DetailTouchListener
import app.detail3.MultiActionClickListener
import app.dispatch.TaskRunnable
import app.gallery.scroll.ScrollListenerAdapter
import app.app.lifecycle.CallbackDispatcher
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import app.settings2.AppSettings
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import gallery.photos.quickpic.album.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import net.fenvaro.android.xmlparser.utils.AdsUtils
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import storage.StorageUtils
import app.time.TimeFormatter

class VideoDetailFragment : DetailBaseFragment() {

    @JvmField
    var isInitialized: Boolean = false

    /**
     * Set true by onPauseDetail, onStopDetail and bindItem, and set false again only by
     * onEnterComplete.
     */
    @JvmField
    var isPaused: Boolean = false
    @JvmField
    var isSeeking: Boolean = false
    /**
     * Read from the bound VideoItem; bindItem divides it by 1000 to get seconds, so it is treated
     * as milliseconds there.
     */
    var videoDuration: Long = 0L

    lateinit var mToolbar: Toolbar
    lateinit var mTitle: TextView
    lateinit var mSubTitle: TextView
    lateinit var mBottomControlBar: DetailBottomControlBar
    lateinit var mPlayBtn: AppCompatImageView


    lateinit var mVideoProgressLayout: ViewGroup
    lateinit var mVideoTotalTimeView: TextView
    lateinit var mVideoCurrentTimeView: TextView
    lateinit var mVideoThumbView: VideoThumbnailView
    lateinit var videoTimeLayout: View
    /**
     * Full pixel length of the thumbnail strip (item width times thumbnail count); it stays 0
     * until a video is bound, and onProgress scales it by the playback fraction.
     */
    var thumbTotalWidth: Int = 0

    lateinit var mMuteBtn: AppCompatImageView

    lateinit var newItemName: String
    lateinit var newItemPath: String


    @JvmField
    var isVisibleToUser: Boolean = false

    /**
     * Obtained through activityViewModels, so it is scoped to the host activity rather than to
     * this fragment.
     */
    val viewModel: FileOperationsViewModel by activityViewModels()

    /**
     * Passed to renameItem as the listener for the rename result.
     */
    @JvmField
    val operationCallback =
        StateSyncListener(this, 2)

    val bottomBarCallback =
        DetailCallbacks(3, this)

    @JvmField
    val mMenuItemClickListener =
        CallbackDispatcher(20, this)

    override fun setupViews(view: View) {
        mToolbar = view.findViewById(R.id.camera_simple_detail_toolbar)
        mToolbar.setNavigationOnClickListener(
            ActionClickListener(this, 0)
        )
        mToolbar.setOnMenuItemClickListener(mMenuItemClickListener)

        // The gift menu item is set up only when the gift is not hidden, the app is not ad-free
        // and the fragment is attached; its visibility then depends on hasAbstractApplication.
        if (!AdUtils.isGiftHidden(mToolbar.context) && !AdUtils.isAdFree()) {
            val activity = activity
            if (activity != null) {
                val menuItem = mToolbar.menu.findItem(R.id.ml_menu_gift)
                // The menu item's action view must be a GiftSwitchView, or this cast throws.
                val gift = menuItem.actionView as GiftSwitchView
                AdUtils.prepareGiftView(gift)
                AdUtils.bindGiftMenuItem(
                    activity,
                    menuItem,
                    gift
                )
                menuItem.isVisible = AdsUtils.hasAbstractApplication()
            }
        }

        mTitle = view.findViewById(R.id.tv_title)
        mSubTitle = view.findViewById(R.id.tv_subtitle)
        mBottomControlBar = view.findViewById(R.id.camera_simple_detail_bottom_bar)
        mBottomControlBar.mCallback = bottomBarCallback
        mPlayBtn = view.findViewById(R.id.camera_simple_detail_play_btn)
        mPlayBtn.setOnClickListener(
            ActionClickListener(this, 1)
        )
        mVideoProgressLayout = view.findViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.findViewById(R.id.video_progress_total_time)
        mVideoCurrentTimeView = view.findViewById(R.id.video_progress_current_time)
        mVideoThumbView = view.findViewById(R.id.video_thumb_list)
        videoTimeLayout = view.findViewById(R.id.video_time_layout)
        mVideoThumbView.mItemWidthChangeListener =
            StateSyncListener(
                this,
                1
            )
        mVideoThumbView.setOnTouchListener(
            DetailTouchListener(1, this)
        )
        mVideoThumbView.addOnScrollListener(
            ScrollListenerAdapter(5, this)
        )
        mMuteBtn = view.findViewById(R.id.cgallery_detail_video_mute)


        // Selected means sound on, so the button state is the inverse of muted.
        mMuteBtn.isSelected = !muted
        val context = mMuteBtn.context
        // The mute flag is applied to the controller before the click listener is attached, so
        // playback starts in the stored state.
        val playerController = PlayerController.FACTORY.getInstance(context)
        playerController.setMuted(muted)

        mMuteBtn.setOnClickListener(
            MultiActionClickListener(this, 3, playerController)
        )
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_detail_camera_simple
    }

    /**
     * Ads are placed in the toolbar.
     */
    override fun getAdContainer(): ViewGroup? {
        return mToolbar
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // -1 is Activity.RESULT_OK; cancelled results and a null currentItem are ignored.
        if (resultCode == -1) {
            val item = currentItem
            if (item != null) {
                when (requestCode) {
                    2 -> {
                        // Under non-scoped storage, request 2 does nothing here.
                        if (StorageUtils.isScopedStorage()) {
                            val value = this.viewModel
                            val result = arrayListOf(item)
                            // Launched in viewModelScope, so the work is tied to the view model's
                            // lifetime, not the fragment's.
                            value.viewModelScope.launch {
                                InitAdsCoroutine(value, result, null)(this)
                            }
                        }
                    }

                    3 -> {
                        // newItemName and newItemPath are lateinit and must be set before this
                        // result arrives. Otherwise reading them throws.
                        this.viewModel.renameItem(
                            item,
                            newItemName,
                            newItemPath,
                            operationCallback
                        )
                    }
                }
            }
        }
    }

    /**
     * The play button is shown as playing; when isReady is false, DelayedAction is posted on the
     * button to run after 2000 ms.
     */
    override fun onEnterComplete() {
        mPlayBtn.isSelected = true
        isPaused = false
        if (!isReady == true) {
            val delay = DelayedAction(this, 0)
            mPlayBtn.postDelayed(
                delay,
                2_000
            )
        }
    }

    override fun onPauseDetail() {
        isPaused = true
        mPlayBtn.isSelected = false
        // Resets the shown time to zero and scrolls the strip back to its start.
        this.mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
        mVideoThumbView.scrollToPosition(0)
    }

    override fun onStopDetail() {
        mPlayBtn.isSelected = false
        this.isPaused = true
    }

    /**
     * Example with thumbTotalWidth 1000, current 30000 and total 60000: percent 0.5, so marginLeft
     * is 500. With mHalfScreenWidth 540, 500 ≤ 540, giving position 0 and offset 500. With
     * mHalfScreenWidth 400 and mItemWidth 50, offsetFloat is 100, giving position 100/50 + 1 = 3
     * and offset 0.
     */
    override fun onProgress(current: Long, total: Long) {
        this.mVideoCurrentTimeView.text = TimeFormatter.formatDuration(current)
        val layoutManager = mVideoThumbView.layoutManager
        val linearLayoutManager =
            layoutManager as LinearLayoutManager
        val percent = (current.toFloat() * 1.toFloat() / total.toFloat())
        val marginLeft = this.thumbTotalWidth.toFloat() * percent

        val position: Int
        val offset: Int
        // Distance up to half the screen width is measured within position 0; beyond that, whole
        // item widths are counted from position 1 and the remainder becomes the offset.
        if (marginLeft <= mVideoThumbView.mHalfScreenWidth.toFloat()) {
            offset = marginLeft.toInt()
            position = 0
        } else {
            val offsetFloat =
                marginLeft - mVideoThumbView.mHalfScreenWidth.toFloat()
            position =
                (offsetFloat / mVideoThumbView.mItemWidth.toFloat()).toInt() + 1
            val itemOffset = offsetFloat % mVideoThumbView.mItemWidth.toFloat()
            offset = itemOffset.toInt()
        }
        // The offset is negated so the target item is shifted left by the distance already played.
        linearLayoutManager.scrollToPositionWithOffset(position, -offset)
    }

    /**
     * Shows the duration stored by bindItem.
     */
    override fun onVideoPrepared() {
        mVideoTotalTimeView.text = TimeFormatter.formatDuration(videoDuration)
    }

    override fun applyWindowMode(inWindowMode: Boolean) {
        super.applyWindowMode(inWindowMode)
        // Set true on every call, even when the item is not a video.
        this.isVisibleToUser = true
        val item = currentItem
        if (item != null && item is VideoItem) {
            // Only a VideoItem shows playback controls, and they are hidden in window mode.
            this.mPlayBtn.visibility = if (!inWindowMode) View.VISIBLE else View.GONE
            val progressVisible = if (!inWindowMode) View.VISIBLE else View.GONE
            this.mVideoProgressLayout.visibility = progressVisible
        }
    }

    override fun bindItem(item: MediaItem?) {
        this.isPaused = true
        this.isVisibleToUser = false

        // A null item only resets isPaused and isVisibleToUser.
        item?.let { mediaItem ->
            this.mTitle.post(TaskRunnable(this, 25, mediaItem))

            val isVideo = mediaItem is VideoItem
            // Controls are hidden for non-video items, and also for videos when isReady is true.
            if (!isVideo || this.isReady) {
                this.mPlayBtn.visibility = View.GONE
                this.mVideoProgressLayout.visibility = View.GONE
            } else {
                this.mPlayBtn.visibility = View.VISIBLE
                // 0 is View.VISIBLE.
                this.mVideoProgressLayout.visibility = 0
            }

            if (isVideo) {
                this.videoDuration = (mediaItem as VideoItem).duration
                this.mPlayBtn.isSelected = false
                this.mVideoTotalTimeView.text = TimeFormatter.formatDuration(this.videoDuration)
                this.mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0)
                // Thumbnail count: half the duration in seconds, clamped to 1..20
                val halfDuration = (videoDuration / 1000) / 2
                // Examples: 90000 ms gives 45, capped to 20 thumbnails; 10000 ms gives 5; 1500 ms
                // gives 0, raised to 1.
                val thumbCount = if (halfDuration >= 20) 20 else if (halfDuration > 0) halfDuration.toInt() else 1
                this.thumbTotalWidth = this.mVideoThumbView.mItemWidth * thumbCount

                // Thumbnails load only when the item has a uri; the duration is multiplied by 1000
                // before it is passed on.
                mediaItem.uri?.let { videoUri ->
                    mVideoThumbView.loadThumbnails(videoUri, videoDuration * 1000, thumbCount)
                }
            }
        }
    }

    /**
     * Stays false until onAttach replaces it with the stored preference.
     */
    @JvmField var muted: Boolean = false

    lateinit var prefs: AppSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)

        prefs = AppSettings.Companion.getInstance(context)
        // Defaults to true, so video starts muted unless the setting says otherwise.
        muted = prefs.sharedPreferences.getBoolean("key-video-play-mute", true)
    }

    /**
     * Both this and isPlaybackAllowed always return false for this fragment.
     */
    override fun shouldPlayVideoWhenActive(): Boolean = false

    override fun getOverlayView(): ViewGroup? {
        return mBottomControlBar
    }

    override fun isPlaybackAllowed(): Boolean {
        return false
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
