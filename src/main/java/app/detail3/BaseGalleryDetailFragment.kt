/*
 * Drives a full-screen media detail pager. It binds each MediaItem's metadata into the toolbar,
 * bottom bar, label and a pull-up info panel, and runs the video thumbnail strip and slide show
 * around the pager. setupViews must run before any binding, because it fills the lateinit views
 * that bindItem, the drag callbacks and the playback callbacks all write to. The drag flow starts
 * in onImageSizeChanged, which stores the negative mDragOffset; getBackgroundAlpha and
 * onPageScrolled then move the panel, and onPageReady restores the chrome. File actions leave
 * through startActivityForResult or write-permission requests and come back into onActivityResult
 * keyed by request code, carrying state left in mPendingAlbum, mSelectedItems, mNewItemName and
 * mNewItemPath.
 */
package app.detail3

import app.adapter.MultiTypeListener
import app.ads.AdUtils
import app.cache.MediaLibraryViewModel
import app.camera.detail.StateSyncListener
import app.util.MediaActions
import callback.CGalleryCallback
import app.date.DateFormatter
import app.detail.DetailBaseFragment
import app.util.DisplayUtils
import utils.MediaUtils
import android.widget.FrameLayout.LayoutParams as GalleryLayoutParams
import app.gallery.scroll.ScrollListenerAdapter
import app.livedata.GalleryLiveData
import app.media.clean.Album
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import androidx.print.PrintHelper
import app.settings2.AppSettings
import app.slideshow.SlideShowController
import app.slideshow.SlideShowSettings
import storage.StorageUtils
import app.time.TimeFormatter
import task.EditAdIconRunnable
import wallpaper.WallpaperUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import app.detail.FunctionObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.widget.GalleryDetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.video.PlayerController
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import app.media.detail.FragmentViewModelFactory
import gallery.photos.quickpic.album.R
import java.io.File
import kotlin.math.abs
import kotlin.math.min
import net.fenvaro.android.xmlparser.utils.AdsUtils
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

/**
 * Subclasses supply getMoreMenuRes and may override the open hooks; the lifecycle, drag and
 * playback callbacks inherited from DetailBaseFragment are final here.
 */
abstract class BaseGalleryDetailFragment : DetailBaseFragment() {

    /**
     * Lazy handle to the activity-scoped view model, so fragments of the same activity share one
     * MediaLibraryViewModel; read it through viewModel.
     */
    val mViewModel = activityViewModels<MediaLibraryViewModel>()

    val mControlCallback = DetailCallbacks(0, this)
    @JvmField
    val mSlideListener = DetailMenuItemClickListener(this, 0)
    @JvmField
    val mMenuItemClickListener = DetailMenuItemClickListener(this, 1)

    /**
     * Completion callback for renameItem and splitTracks, used both from onActivityResult and from
     * startAddItem.
     */
    @JvmField
    val mOperationCallback = MultiTypeListener(2, this)
    /**
     * Handed to the SlideShowController built in setupViews.
     */
    val mSlideCallback = MultiTypeListener(0, this)

    /**
     * Loaded in onAttach from the "key-video-play-mute" preference, defaulting to muted, and
     * applied to the shared PlayerController in setupViews.
     */
    @JvmField
    var mVideoMuted = false

    /**
     * True when CGalleryCallback exposes a callback at setup time; together with a video item it
     * feeds the edit ad icon runnable in bindItem.
     */
    var mHasCallback = false

    /**
     * Pull-up info panel; its translationY is its height plus the drag offset, so with no drag it
     * sits pushed down by its own full height.
     */
    lateinit var mDragBottomLayout: ViewGroup

    lateinit var mDragAddLabel: TextView

    lateinit var mDragTime: TextView

    lateinit var mDragName: TextView

    lateinit var mDragSize: TextView

    lateinit var mDragPath: TextView

    lateinit var mDragDetailLayout: View

    /**
     * Zero or negative once onImageSizeChanged has run; getBackgroundAlpha returns it and
     * isSwipeEnabled compares against half of it.
     */
    var mDragOffset = 0f

    /**
     * Set by getBackgroundAlpha when a pull-up drag starts and cleared by onPageReady.
     */
    @JvmField
    var mIsDragging = false

    var mPendingMenuItem: MenuItem? = null

    /** The "add label" entry of the open "more" menu (DetailCallbacks titles it add or edit). */
    @JvmField
    var mAddLabelMenuItem: MenuItem? = null

    lateinit var mToolbarTopView: View

    lateinit var mTopView: ViewGroup

    lateinit var mToolbar: Toolbar

    lateinit var mTitle: TextView

    lateinit var mSubTitle: TextView

    lateinit var mBottomControlBar: GalleryDetailBottomControlBar

    lateinit var mToolbarGradientView: View

    lateinit var mBottomGradientView: View

    lateinit var mLabel: AppCompatTextView

    lateinit var mPlayBtn: AppCompatImageView

    lateinit var mVideoProgressLayout: ViewGroup

    lateinit var mVideoTotalTimeView: TextView

    lateinit var mVideoCurrentTimeView: TextView

    /**
     * Duration of the bound VideoItem; it sizes the thumbnail strip and fills the total-time text.
     */
    var mVideoDuration = 0L

    @JvmField
    var mIsVideoPrepared = false

    /**
     * While true, onProgress ignores updates; bindItem, onPauseDetail and onStopDetail set it and
     * onEnterComplete clears it.
     */
    @JvmField
    var mPlaybackPaused = false

    /**
     * Set by applyWindowMode and reset to false whenever bindItem runs.
     */
    @JvmField
    var mIsPageLocked = false

    lateinit var mVideoThumbView: VideoThumbnailView

    lateinit var mVideoTimeLayout: View

    @JvmField
    var mIsVideoReady = false

    @JvmField
    var mIsEditing = false

    /**
     * Full pixel width of the thumbnail strip, item width times thumbnail count, used by
     * onProgress to map playback time to scroll distance.
     */
    var mStripWidthPx = 0

    /**
     * Target name and path for a rename. startAddItem fills both before asking for write
     * permission, and request code 3 reads them, so that branch needs them set first.
     */
    lateinit var mNewItemName: String

    lateinit var mNewItemPath: String

    val slideControl: SlideShowController
        get() = mSlideControl

    /**
     * Built in setupViews from the pager and its items; slideControl and the playback methods rely
     * on it being initialised.
     */
    lateinit var mSlideControl: SlideShowController

    /**
     * Destination album held across the write-permission round trip from request code 9 to 8,
     * together with mSelectedItems.
     */
    var mPendingAlbum: Album? = null

    @JvmField
    val mSelectedItems = ArrayList<MediaItem>()

    /**
     * Read from AppSettings in onAttach and -1 only before that. A value of 0, like auto-rotate
     * being off, makes the flip button switch orientation instead of locking it.
     */
    var mRotationMode = -1

    /**
     * True when the system accelerometer rotation setting is 0 or absent.
     */
    var mAutoRotateOff = true

    /**
     * Whether toggleScreenRotation has pinned the orientation; saved under a key prefixed with the
     * runtime class name and restored in onCreate.
     */
    var mScreenLocked = false

    lateinit var mSharePreferenceManager: AppSettings

    var mFlipRotateIcon: Drawable? = null

    var mFlipUnlockIcon: Drawable? = null

    /**
     * From the "key-full-screen" argument; when set, setupViews adds its own status bar view,
     * which applyWindowMode then shows or hides.
     */
    var mIsFullScreen = false

    var mStatusBarView: View? = null

    @JvmField
    var mShowRecyclerCheck = false

    lateinit var mMuteBtn: AppCompatImageView

    /**
     * From the "key-show-video-editor-btn" argument, default true; it only affects videos, since
     * images always get the edit entry.
     */
    var mShowVideoEditorBtn = true

    /**
     * Resolves the lazy activity-scoped model, so it can only be read once the fragment is
     * attached.
     */
    val viewModel: MediaLibraryViewModel
        get() {
            return mViewModel.value as MediaLibraryViewModel
        }

    open fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return false
    }

    /**
     * Compares the panel's current translation with its resting value, its height. Example: height
     * 400 and mDragOffset -600; at rest the translation is 400, and the gap of 0 is not above 300,
     * so swiping is off. Dragged to a translation of 0, the gap of 400 exceeds 300 and swiping is
     * on.
     */
    final override fun isSwipeEnabled(): Boolean {
        val bottomY = mDragBottomLayout.height.toFloat()
        return abs(mDragBottomLayout.translationY - bottomY) > abs(mDragOffset/2)
    }

    /**
     * Undoes getBackgroundAlpha when the drag ends. It restores the ads, the overlay and the video
     * controls (banners only in portrait), re-enables pager input, stops the video loop and hides
     * the panel. When isReady is true, only the label comes back.
     */
    final override fun onPageReady() {
        if (!isReady) {
            getAdContainer().visibility = View.VISIBLE
            getOverlayView()?.visibility = View.VISIBLE
            val item = currentItem
            if (item != null && item is VideoItem) {
                mVideoProgressLayout.visibility = View.VISIBLE
                mPlayBtn.visibility = View.VISIBLE
            }

            val context = bannerAdLayout.context
            if (!DisplayUtils.isLandscape(context)) {
                bannerAdLayout.visibility = View.VISIBLE
                collapsibleBannerAdLayout.visibility = View.VISIBLE
            }
        } else {
            mLabel.visibility = View.VISIBLE
        }
        viewPager.isUserInputEnabled = true
        val fragment = currentFragment
        if (fragment != null && fragment.mediaItem is VideoItem) {
            fragment.videoView?.setLoop(false)
        }

        mDragBottomLayout.visibility = View.GONE
        mIsDragging = false
    }

    final override fun onPageScrolled(offset: Float) {
        val moveY = offset
        // An offset of 0 leaves the panel pushed down by its full height; an offset of minus that
        // height brings it to its laid-out position.
        mDragBottomLayout.translationY = mDragBottomLayout.height + moveY
    }

    /**
     * Called as a drag starts. It marks dragging, hides every overlay, blocks pager input, sets
     * the current video to loop and shows the panel. The returned value is the drag offset, not an
     * alpha.
     */
    final override fun getBackgroundAlpha() : Float {
        mIsDragging = true
        if (isReady) {
            mLabel.visibility = View.GONE
            pagerListener.dismiss()
        }
        getAdContainer().visibility = View.GONE
        getOverlayView()?.visibility = View.GONE
        if (mVideoProgressLayout.visibility== View.VISIBLE) {
            mVideoProgressLayout.visibility = View.GONE
        }
        viewPager.isUserInputEnabled = false
        mPlayBtn.visibility = View.GONE

        val fragment = currentFragment
        if (fragment != null && fragment.mediaItem is VideoItem) {
            fragment.videoView?.setLoop(true)
        }

        mDragBottomLayout.visibility = View.VISIBLE
        bannerAdLayout.visibility = View.GONE
        collapsibleBannerAdLayout.visibility = View.GONE
        // Negative, from onImageSizeChanged.
        return mDragOffset
    }

    final override fun isPlaybackAllowed() = true

    /**
     * True when there is no current item, or when the item is neither private nor recycled.
     */
    final override fun isCustomTransition(): Boolean {
        val item = currentItem
        return item == null || (!item.isPrivate && !item.recycled)
    }

    /**
     * Entering window mode hides the video controls, both gradients and, in full screen, the
     * custom status bar, and shows only the label; leaving it does the reverse. It also sets
     * mIsPageLocked until the next bindItem.
     */
    final override fun applyWindowMode(isWindowMode: Boolean) {
        super.applyWindowMode(isWindowMode)
        mIsPageLocked = true
        val newMode = !isWindowMode

        val item = currentItem
        if (item != null && item is VideoItem) {
            mPlayBtn.visibility = if (newMode) View.VISIBLE else View.GONE
            mVideoProgressLayout.visibility = if (newMode) View.VISIBLE else View.GONE
        }
        mToolbarGradientView.visibility = if (newMode) View.VISIBLE else View.GONE
        mBottomGradientView.visibility = if (newMode) View.VISIBLE else View.GONE

        if (mIsFullScreen) {
            mStatusBarView?.visibility = if (newMode) View.VISIBLE else View.GONE
        }

        mLabel.visibility = if (isWindowMode) View.VISIBLE else View.GONE
    }

    /**
     * The bottom bar counts as the overlay only in portrait; in landscape callers get null and
     * skip it.
     */
    final override fun getOverlayView(): ViewGroup? {
        if (!DisplayUtils.isLandscape(mBottomControlBar.context)) {
            return mBottomControlBar
        }
        return null
    }

    final override fun getAdContainer(): ViewGroup {
        return mTopView
    }

    /**
     * Stores how far the panel must travel to sit just below the drawn image. In portrait, an
     * image smaller than the screen in both dimensions is scaled by the smaller screen-to-image
     * ratio. With a 1080x2340 screen and a 540x960 image the ratios are 2 and 2.4375, so the half
     * height of 480 becomes 960. With the panel top at 2200 and the detail top at 0, the gap is
     * 2200 - (1170 + 960) = 70. A positive gap adds the detail height and the screen-to-window
     * difference; otherwise, and always in landscape, the panel height is used.
     */
    final override fun onImageSizeChanged(imageWidth: Int, imageHeight: Int) {
        val context = context ?: return
        val screenHeight = DisplayUtils.getScreenHeight(context)
        // Distance from the bottom of the displayed image to the drag panel
        val imageBottomGap: Float
        if (!DisplayUtils.isLandscape(context)) {
            val screenWidth = DisplayUtils.getScreenWidth()
            val height = imageHeight.toFloat()
            var halfImageHeight = height / 2.0f
            if (imageWidth < screenWidth && imageHeight < screenHeight) {
                halfImageHeight *= min(screenWidth * 1.0f / imageWidth, screenHeight * 1.0f / height)
            }
            val halfScreenHeight = screenHeight / 2
            imageBottomGap = mDragBottomLayout.top - (halfScreenHeight + halfImageHeight) + mDragDetailLayout.top
        } else {
            imageBottomGap = 0f
        }
        val heightDiff = screenHeight - DisplayUtils.getWindowHeight()
        val offset = if (imageBottomGap > 0f) {
            mDragDetailLayout.height + imageBottomGap + heightDiff
        } else {
            mDragBottomLayout.height.toFloat()
        }
        mDragOffset = -offset
    }

    /**
     * The slide show's playing state doubles as the transition flag, and bindItem hides the video
     * controls while it is true.
     */
    final override fun isTransitionEnabled() = slideControl.playing

    final override fun observeLiveData() {
        super.observeLiveData()
        // Observes the item list with the view's lifecycle owner, so the observer goes away with
        // the view.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, FunctionObserver(3, ItemSelectionTask(this, 1)))
    }

    /**
     * Unless isReady is already true, shows the toolbar, bottom bar and gradients, plus the play
     * button and progress for videos; onPrepareExit hides the same set.
     */
    final override fun onDetailShown() {
        if (!isReady) {
            mToolbar.visibility = View.VISIBLE
            val item = currentItem
            val isVideo = item is VideoItem
            mPlayBtn.visibility = if (isVideo) View.VISIBLE else View.GONE
            mBottomControlBar.visibility = View.VISIBLE
            mToolbarGradientView.visibility = View.VISIBLE
            mBottomGradientView.visibility = View.VISIBLE
            if (isVideo) {
                mVideoProgressLayout.visibility = View.VISIBLE
            }
        }
    }

    abstract fun getMoreMenuRes(item: MediaItem): Int

    /**
     * Only successful results with a current item are handled. Codes 9 and 16 come back from the
     * album picker opened by pickMoveAlbum and pickCopyAlbum, 3 from the write-permission request
     * in startAddItem, and 8 from the permission request made in case 9.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val item = currentItem ?: return
            when (requestCode) {
                2 -> if (StorageUtils.isScopedStorage()) viewModel.loadItems(arrayListOf(item))
                7 -> {
                    item.recycled = false
                    viewModel.cleanCacheForItems(arrayListOf(item))
                    viewModel.addItemInAlbum(arrayListOf(item))
                }
                4 -> if (StorageUtils.isScopedStorage()) viewModel.reLoadTracks(arrayListOf(item))
                9 -> {
                    if (data != null) {
                        val album: Album? = data.getParcelableExtra("key-result-pick-album")
                        if (album != null) {
                            // Moving an item into the album it already belongs to is refused with
                            // a toast.
                            if (item.bucketId == album.type) {
                                Toast.makeText(context, R.string.cgallery_toast_move_same_album, Toast.LENGTH_SHORT).show()
                            } else {
                                // Album and selection are kept in fields because under scoped
                                // storage the move finishes only in case 8, after the permission
                                // result.
                                mPendingAlbum = album
                                mSelectedItems.clear()
                                mSelectedItems.addAll(listOf(item))
                                if (StorageUtils.isScopedStorage()) {
                                    MediaActions.requestWritePermission(this, mSelectedItems, 8)
                                } else {
                                    viewModel.splitTracks(album, arrayListOf(item), mOperationCallback)
                                }
                            }
                        }
                    }
                }
                16 -> {
                    if (data != null) {
                        val album: Album? = data.getParcelableExtra("key-result-pick-album")
                        if (album != null) {
                            viewModel.copyItemsToAlbum(album, arrayListOf(item))
                            Toast.makeText(context, R.string.copy_succeed, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Uses the name and path that startAddItem stored before the permission request.
                3 -> viewModel.renameItem(item, mNewItemName, mNewItemPath, mOperationCallback)
                // Does nothing if case 9 kept no album.
                8 -> mPendingAlbum?.let { viewModel.splitTracks(it, mSelectedItems, mOperationCallback) }
            }
        }
    }

    /**
     * Called for each new page. It marks playback paused, so progress updates wait for
     * onEnterComplete, and fills the info panel, label, size line and video strip from the item. A
     * null item only resets the two flags.
     */
    final override fun bindItem(item: MediaItem?) {
        mPlaybackPaused = true
        mIsPageLocked = false
        if (item != null) {
            // The title and bottom-bar updates are posted, so they run after the current binding
            // pass on those views' message queue.
            mTitle.post(DetailUpdateTask(this, item, 0))

            mBottomControlBar.setMFavorited(item.favorite)
            mBottomControlBar.post(DetailUpdateTask(this, item, 1))

            val label = item.label
            if (!TextUtils.isEmpty(label)) {
                mLabel.text = label
                mDragAddLabel.text = label
            } else {
                mDragAddLabel.setText(R.string.detail_drag_add_label)
                mLabel.text = ""
            }

            mDragName.text = item.displayName
            // The path row appears only for items that are neither private nor recycled.
            if (!item.isPrivate && !item.recycled) {
                mDragPath.visibility = View.VISIBLE
                mDragPath.text = item.path
            } else {
                mDragPath.visibility = View.GONE
            }
            mDragTime.text = DateFormatter.format("yyyy/MM/dd HH:mm:ss", item.dateTaken)

            var size: Long = item.size.toLong()
            val filePath = if (item.isPrivate) item.privatePath else if (item.isHidden) item.hiddenPath else item.path
            // The recorded size is used unless it is negative and a path exists. Only in that case
            // is the length read from the file, where the item's private or hidden copy lies.
            if (!(size >= 0 || filePath == null)) {
                size = File(filePath).length()
            }
            // The resolution is appended only when both dimensions are non-zero; a 4032 by 3024
            // photo shows its formatted size followed by "  4032 X 3024".
            var sizeAndResolution = MediaUtils.formatSize(size)

            val w = item.width
            val h = item.height
            if ((w != 0) && (h != 0)) {
                sizeAndResolution += "  ${w} X $h"
            }
            mDragSize.text = sizeAndResolution

            // Posted to the panel's queue, so it runs after the texts above are set.
            mDragBottomLayout.post(DetailDelayedRunnable(this, 1))

            val isVideo = item is VideoItem
            val isImage = item is ImageItem
            // Video controls appear only for a video while isReady is false and no slide show is
            // playing.
            if (isVideo && !isReady && !isTransitionEnabled()) {
                mPlayBtn.visibility = View.VISIBLE
                mVideoProgressLayout.visibility = View.VISIBLE
            } else {
                mPlayBtn.visibility = View.GONE
                mVideoProgressLayout.visibility = View.GONE
            }

            // requireContext throws IllegalStateException when the fragment is detached, and the
            // catch only logs. The wallpaper and print entries exist only in the portrait toolbar
            // menu, which is why the landscape check comes first.
            try {
                if (!DisplayUtils.isLandscape(requireContext())) {
                    mToolbar.menu.findItem(R.id.cgallery_detail_action_setAsWallpaper)?.isVisible = !isVideo
                    mToolbar.menu.findItem(R.id.cgallery_detail_action_print)?.isVisible = !isVideo
                }
            } catch (e: IllegalStateException) {
                Log.e("BaseGalleryDetailFragment", "showVideoLayout: $e")
            }

            //视频
            if (isVideo) {
                // The video branch starts from a clean state: play button unselected, slide show
                // paused, time reset to zero and strip scrolled to the start.
                item as VideoItem
                mPlayBtn.isSelected = false
                slideControl.paused = true
                //视频初始化
                mVideoDuration = item.duration
                mVideoTotalTimeView.text = TimeFormatter.formatDuration(mVideoDuration)
                mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
                mVideoThumbView.scrollToPosition(0)

                //缩略图初始化
                val onePageThumbnailNum = (mVideoDuration/1000/2).let {
                    when {
                        it >= 20 -> 20
                        it > 0 -> it.toInt()
                        else -> 1
                    }
                }
                mStripWidthPx = mVideoThumbView.mItemWidth * onePageThumbnailNum
                item.uri?.let {
                    // The loader receives the duration multiplied by 1000, together with the
                    // thumbnail count.
                    mVideoThumbView.loadThumbnails(it, mVideoDuration * 1000, onePageThumbnailNum)
                }
            }
            // Images always get the edit entry; videos get it only when mShowVideoEditorBtn is
            // true.
            if ((isVideo && mShowVideoEditorBtn) || isImage) {
                mBottomControlBar.mEditLayout.visibility = View.VISIBLE
            } else {
                mBottomControlBar.mEditLayout.visibility = View.GONE
            }
            // The runnable is told whether the item is a video and a callback exists.
            mBottomControlBar.mEditAdIcon.post(EditAdIconRunnable(1, mBottomControlBar, isVideo && mHasCallback))
        }
    }

    final override fun onPrepareExit() {
        if (!isReady) {
            mToolbar.visibility = View.GONE
            mBottomControlBar.visibility = View.GONE
            mPlayBtn.visibility = View.GONE
            mToolbarGradientView.visibility = View.GONE
            mBottomGradientView.visibility = View.GONE
            mVideoProgressLayout.visibility = View.GONE
        }
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Settings are read at attach time, before views exist, so setupViews and updateFlipIcon
        // can use them.
        mSharePreferenceManager = AppSettings.Companion.getInstance(context)
        mRotationMode = mSharePreferenceManager.getScreenFlip()


        mAutoRotateOff = Settings.System.getInt(context.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION, 0) == 0
        mVideoMuted = mSharePreferenceManager.sharedPreferences.getBoolean("key-video-play-mute", true)
    }

    /**
     * On Android 8.0 the flip control is hidden in both places. When the rotation mode is 0 or
     * auto-rotate is off, the rotate icon is shown, in the toolbar in portrait and in the bottom
     * bar otherwise. In the other cases the lock or unlock icon follows mScreenLocked.
     */
    fun updateFlipIcon(context: Context) {
        val item = mToolbar.menu.findItem(R.id.cgallery_detail_action_scree_flip)
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            item?.isVisible = false
            mBottomControlBar.screenFlipLayout.visibility = View.GONE
            return
        }

        if (mRotationMode == 0 || mAutoRotateOff) {
            mFlipRotateIcon?.let {
                // Landscape inflates the empty menu, so the bottom bar's flip icon is used instead
                // of a menu item; the same split applies in the branch below.
                if (!DisplayUtils.isLandscape(context) && item != null) {
                    item.isVisible = true
                    item.icon = it
                } else {
                    mBottomControlBar.screenFlipIcon.setImageDrawable(it)
                }
            }
            return
        }
        if (!DisplayUtils.isLandscape(context) && item != null) {
            item.isVisible = true
            if (!mScreenLocked) {
                mFlipUnlockIcon?.let { item.icon = it }
            } else {
                item.setIcon(R.drawable.ic_nav_rotation_lock)
            }
        } else {
            if (mScreenLocked) {
                mBottomControlBar.screenFlipIcon.setImageResource(R.drawable.ic_nav_rotation_lock)
            } else {
                mFlipUnlockIcon?.let {
                    mBottomControlBar.screenFlipIcon.setImageDrawable(it)
                }
            }
        }
    }

    //region ui
    override fun setupViews(view: View) {
        CGalleryCallback.getInstance()?.cGalleryCallback
        mHasCallback = CGalleryCallback.getInstance()?.cGalleryCallback != null
        val context = view.context
        // Theme attributes supply the two flip icons; either stays null if the theme lacks it, and
        // updateFlipIcon then leaves that icon unchanged.
        context.obtainStyledAttributes(intArrayOf(R.attr.detailScreenFlipRotateIcon)).let { a ->
            mFlipRotateIcon = a.getDrawable(0)
            a.recycle()
        }
        context.obtainStyledAttributes(intArrayOf(R.attr.detailScreenFlipUnlockIcon)).let { a ->
            mFlipUnlockIcon = a.getDrawable(0)
            a.recycle()
        }

       mToolbar = view.requireViewById(R.id.gallery_detail_toolbar)
        mToolbar.setNavigationOnClickListener(DetailClickListener(this, 0))
        mTitle = view.requireViewById(R.id.tv_title)
        mSubTitle = view.requireViewById(R.id.tv_subtitle)

        mBottomControlBar = view.requireViewById(R.id.gallery_detail_bottom_bar)
        mBottomControlBar.setMCallback(mControlCallback)

        mToolbarGradientView = view.requireViewById(R.id.toolbar_gradient)
        mBottomGradientView = view.requireViewById(R.id.bottom_bar_gradient_banner)

        mLabel = view.requireViewById(R.id.detail_label)

        // Needs the base class's viewPager and items to exist when views are set up.
        mSlideControl = SlideShowController(SlideShowSettings.getInstance(view.context),
            viewPager,
            items,
            mSlideCallback)
        mPlayBtn = view.requireViewById(R.id.detail_play_btn)
        mPlayBtn.setOnClickListener(DetailClickListener(this, 1))

        mVideoProgressLayout = view.requireViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.requireViewById(R.id.video_progress_total_time)
        mVideoCurrentTimeView = view.requireViewById(R.id.video_progress_current_time)

        mVideoThumbView = view.requireViewById(R.id.video_thumb_list)
        mVideoTimeLayout = view.requireViewById(R.id.video_time_layout)
        mVideoThumbView.mItemWidthChangeListener = StateSyncListener(this, 0)
        mVideoThumbView.setOnTouchListener(DetailTouchListener(0, this))

        mVideoThumbView.addOnScrollListener(ScrollListenerAdapter(4, this))

        mMuteBtn = view.requireViewById(R.id.cgallery_detail_video_mute)
        // A selected button means sound on, the inverse of mVideoMuted.
        mMuteBtn.isSelected = !mVideoMuted
        val controller = PlayerController.FACTORY.getInstance(mMuteBtn.context)
        controller.setMuted(mVideoMuted)
        mMuteBtn.setOnClickListener(MultiActionClickListener(this, 0, controller))

        // Banners and the subtitle show only in portrait, and only landscape fits system windows.
        try {
            val isLandscape = DisplayUtils.isLandscape(requireContext())
            bannerAdLayout.visibility = if (isLandscape) View.GONE else View.VISIBLE
            collapsibleBannerAdLayout.visibility = if (isLandscape) View.GONE else View.VISIBLE
            mSubTitle.visibility = if (isLandscape) View.GONE else View.VISIBLE
            viewPager.fitsSystemWindows = isLandscape
            requireView().fitsSystemWindows = isLandscape
        } catch (e: IllegalStateException) {
            Log.e("BaseGalleryDetailFragment", "setupOrientation: $e")
        }

        // Portrait puts the gift entry in the toolbar menu, using the gift-switch menu for private
        // items; landscape uses the bottom bar's view. In both, the gift shows only when an
        // application instance exists, ads are not disabled and the gift is not hidden.
        var giftSwitchView: GiftSwitchView? = null
        if (!DisplayUtils.isLandscape(mToolbar.context)) {
            if (argItem?.isPrivate == true) {
                mToolbar.inflateMenu(R.menu.menu_gift_switch)
            } else {
                mToolbar.inflateMenu(R.menu.menu_detail_toolbar)
            }
            mToolbar.setOnMenuItemClickListener(mMenuItemClickListener)

            val giftMenuItem = mToolbar.getMenu().findItem(R.id.menu_gift_switch)
            if (giftMenuItem != null) {
                val giftView = layoutInflater.inflate(R.layout.layout_toolbar_gift_item, null)
                giftSwitchView = giftView.findViewById(R.id.iv_gift_cover)
                if (AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
                    if (!AdUtils.isGiftHidden(mToolbar.context)) {
                        giftSwitchView?.visibility = View.VISIBLE
                        AdUtils.bindGiftMenuItem(activity, giftMenuItem, giftSwitchView)
                        giftMenuItem.setVisible(true)
                    } else {
                        giftSwitchView?.visibility = View.GONE
                        giftMenuItem.setVisible(false)
                    }
                } else {
                    giftSwitchView?.visibility = View.GONE
                    giftMenuItem.setVisible(false)
                }
            }
        } else {
            mToolbar.inflateMenu(R.menu.menu_empty)
            giftSwitchView = mBottomControlBar.findViewById(R.id.iv_gift_cover)
            giftSwitchView?.let { AdUtils.prepareGiftView(it) }
            if (AdsUtils.hasAbstractApplication() && !AdUtils.isAdFree()) {
                if (!AdUtils.isGiftHidden(mToolbar.context)) {
                    AdUtils.bindGiftView(activity, giftSwitchView)
                    giftSwitchView?.visibility = View.VISIBLE
                } else {
                    giftSwitchView?.visibility = View.GONE
                }
            } else {
                giftSwitchView?.visibility = View.GONE
            }
        }
        giftSwitchView?.let { AdUtils.prepareGiftView(it) }


        // Runs after the toolbar menu is inflated, so the flip menu item can be found.
        updateFlipIcon(context)

        // Full screen pushes the content below the status bar, whose height comes from the
        // platform "status_bar_height" dimen (0 if missing). It also adds a view of that height
        // coloured with the theme's systemBarBg, or magenta if the attribute is unset.
        if (mIsFullScreen) {
            val context = view.context
            val resources = context.resources
            var statusBarHeight = 0
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }

            (view.requireViewById<ViewGroup>(R.id.detail_content_layout).layoutParams as? GalleryLayoutParams)?.apply {
                topMargin = statusBarHeight
            }
            view.requireViewById<ViewGroup>(R.id.detail_content_layout).fitsSystemWindows = false
            bannerAdLayout.fitsSystemWindows = false
            val statusBarView = View(context)
            statusBarView.layoutParams = GalleryLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight)

            context.obtainStyledAttributes(intArrayOf(R.attr.systemBarBg)).let { a ->
                val color = a.getColor(0, Color.MAGENTA)
                a.recycle()
                statusBarView.setBackgroundColor(color)
            }
            if (view is ViewGroup) {
                view.addView(statusBarView)
            }
            mStatusBarView = statusBarView
        }

        // The drag panel views are assigned only here, after the code above, so nothing earlier in
        // setupViews may touch them.
        mDragBottomLayout = view.requireViewById(R.id.drag_bottom_layout)
        mDragAddLabel = view.requireViewById(R.id.detail_drag_add_label)
        mDragTime = view.requireViewById(R.id.detail_drag_item_time)
        mDragName = view.requireViewById(R.id.detail_drag_item_name)
        mDragSize = view.requireViewById(R.id.detail_drag_item_size)
        mDragPath = view.requireViewById(R.id.detail_drag_item_path)
        mDragDetailLayout = view.requireViewById(R.id.detail_drag_detail_layout)
        mDragDetailLayout.setOnClickListener(DetailClickListener(this, 2))

        mDragAddLabel.setOnClickListener(DetailClickListener(this, 3))

        // The spacer above the toolbar is sized to the status bar height whether or not full
        // screen is on.
        mTopView = view.requireViewById(R.id.detail_top_view)
        mToolbarTopView = view.requireViewById(R.id.toolbar_top_view)
        val labelContext = mDragAddLabel.context
        val resources = labelContext.resources
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        val lp = mToolbarTopView.layoutParams
        lp.height = statusBarHeight
        mToolbarTopView.layoutParams = lp
    }

    /**
     * Arguments and the saved lock state are read before views exist; absent arguments keep the
     * field defaults.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            mIsFullScreen = it.getBoolean("key-full-screen")
            mShowRecyclerCheck = it.getBoolean("key-show-recycler_check")
            mShowVideoEditorBtn = it.getBoolean("key-show-video-editor-btn", true)
        }

        if (savedInstanceState != null) {
            mScreenLocked = savedInstanceState.getBoolean("${javaClass.simpleName}key-screen-locked")
        }
    }
    //endregion

    //region 播放
    final override fun onEnterComplete() {
        // Once the entry transition ends, progress updates are accepted and the play button shows
        // selected; the delayed runnable is posted for 2000 ms later only when isReady is false.
        slideControl.paused = true
        mPlaybackPaused = false
        mPlayBtn.isSelected = true
        if (!isReady) {
            mPlayBtn.postDelayed(DetailDelayedRunnable(this, 0), 2000)
        }
    }

    final override fun onResumeDetail() {
        slideControl.stop()
    }

    final override fun onPauseDetail() {
        // Clears the slide show pause flag and puts the current time and thumbnail strip back to
        // zero.
        slideControl.paused = false
        mPlaybackPaused = true
        mPlayBtn.isSelected = false
        mVideoCurrentTimeView.text = TimeFormatter.formatDuration(0L)
        mVideoThumbView.scrollToPosition(0)
    }

    final override fun onStopDetail() {
        mPlayBtn.isSelected = false
        mPlaybackPaused = true
    }

    /**
     * 播放进度
     */
    final override fun onProgress(current: Long, total: Long) {
        // Ignored while mPlaybackPaused is true.
        if(!mPlaybackPaused) {
            mVideoCurrentTimeView.text = TimeFormatter.formatDuration(current)
            val layoutManager = mVideoThumbView.layoutManager as LinearLayoutManager
            // Progress is mapped to a pixel distance along the whole thumbnail strip. With 60 px
            // items and 20 thumbnails, mStripWidthPx is 1200, so halfway through the video gives
            // 600 px.
            val preCurrentWidthPx = mStripWidthPx * (1.0f * current / total)
            // Within the first half-screen width the strip stays at item 0 and shifts by pixels;
            // beyond that, item index and remainder come from the overflow. With a half width of
            // 540 and items 60 px wide, 900 px overflows by 360, giving item 7 at offset 0; 570 px
            // gives item 1 at offset 30.
            var pageOffset = 0
            var pageOffsetWidthPx = 0
            mVideoThumbView.let {
                if(preCurrentWidthPx <= it.mHalfScreenWidth) {
                    pageOffset = 0
                    pageOffsetWidthPx = (preCurrentWidthPx).toInt()
                } else {
                    val overflowWidthPx = preCurrentWidthPx - it.mHalfScreenWidth

                    pageOffset = (overflowWidthPx/it.mItemWidth).toInt() + 1
                    pageOffsetWidthPx = (overflowWidthPx%it.mItemWidth).toInt()
                }
                layoutManager.scrollToPositionWithOffset(pageOffset, -pageOffsetWidthPx)
            }
        }
    }

    final override fun onVideoPrepared() {
        // Restores the total-time text from mVideoDuration.
        mVideoTotalTimeView.text = TimeFormatter.formatDuration(mVideoDuration)
    }
    //endregion

    fun pickCopyAlbum(item: MediaItem) {
        // Pauses a playing video before the album picker opens; the result returns as request code
        // 16.
        if (item is VideoItem) {
            currentFragment?.pauseVideo()
            mPlayBtn.isSelected = false
        }
        launchAlbumPicker(16, item)
    }

    fun pickMoveAlbum(item: MediaItem) {
        // Same as pickCopyAlbum, but the result returns as request code 9 and leads to a move.
        if (item is VideoItem) {
            currentFragment?.pauseVideo()
            mPlayBtn.isSelected = false
        }
        launchAlbumPicker(9, item)
    }

    open fun onItemChanged(item: MediaItem?) { }

    open fun onItemsChanged(items: List<MediaItem>) { }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the current page index through GalleryLiveData as well as the lock flag.
        GalleryLiveData.savePosition(currentIndex)
        outState.putBoolean("${javaClass.simpleName}key-screen-locked", mScreenLocked)
    }

    fun toggleScreenRotation() {
        // With a non-zero rotation mode and auto-rotate on, the button toggles a lock: it pins the
        // current orientation or releases to SCREEN_ORIENTATION_USER. Otherwise it switches to the
        // opposite orientation. The icon is refreshed afterwards, and a detached fragment only
        // logs.
        try {
            val context = requireContext()
            val isLandscape = DisplayUtils.isLandscape(context)
            if (mRotationMode != 0 && !mAutoRotateOff) {
                activity?.let { activity ->
                    if (!mScreenLocked) {
                        // Lock to the current orientation
                        mScreenLocked = true
                        activity.requestedOrientation = if (isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        mScreenLocked = false
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                    }
                }
            } else {
                // Switch to the other orientation
                activity?.requestedOrientation = if (!isLandscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            updateFlipIcon(context)
        } catch (e: IllegalStateException) {
            Log.e("BaseGalleryDetailFragment", "changeScreenRotateMode: $e")
        }
    }

    fun launchAlbumPicker(requestCode: Int, item: MediaItem?) {
        // Opens GalleryPickerActivity in album-select mode, flagging whether the item is a video.
        // When the fragment has arguments, both flags are written into that same bundle, and its
        // other arguments go to the picker too.
        val intent = Intent(context, GalleryPickerActivity::class.java)
        val isMoviesPath = item is VideoItem

        var args = arguments
        if (args == null) {
            args = Bundle()
        }
        args.putBoolean("supportMoviesDir", isMoviesPath)
        args.putBoolean("key-select-album", true)
        intent.putExtras(args)
        startActivityForResult(intent, requestCode, null)
    }

    fun updatePlaybackState() {
        // For a current video that is paused and not playing, playback resumes and the slide show
        // is flagged paused; in every case the slide control is then started.
        val item = currentItem
        if (item != null && item is VideoItem) {
            val fragment = currentFragment
            if (fragment != null) {
                if (fragment.videoView?.playerController?.isPlaying() != true) {
                    if (fragment.videoView?.playerController?.isPaused() == true) {
                        fragment.playVideo()
                    }
                }
            }
            mSlideControl.paused = true
        }
        mSlideControl.start()
    }

    fun printItem(item: MediaItem) {
        // Prints the item's image through PrintHelper. item.uri must be non-null here, and a
        // missing display name falls back to a string resource for the job name.
        activity?.let { activity ->
            val printer = PrintHelper(activity)
            printer.scaleMode = 1
            val jobName = item.displayName ?: activity.getString(R.string.fenvaro_print)
            printer.printBitmap(jobName, item.uri!!)
        }
    }

    fun setAsWallpaper(item: MediaItem) {
        // Needs an attached context. When Build.DISPLAY contains a specific marker, the path-based
        // WallpaperUtils route is used; otherwise an ATTACH_DATA chooser gets the item's uri and
        // MIME type.
        context?.let {
            if (Build.DISPLAY.indexOf("Flyme") >= 0) {
                WallpaperUtils.setWallpaper(this, item.path)
            } else {
                val intent = Intent("android.intent.action.ATTACH_DATA")
                intent.setDataAndType(item.uri, item.mimeType)
                intent.addFlags(1)
                startActivity(Intent.createChooser(intent, getString(R.string.fenvaro_set_as)))
            }
        }
    }

    fun openEditor(item: MediaItem) {
        // Sends ACTION_EDIT with an image or video wildcard type; other item types send no data.
        // From Android 11 only read access is granted, and earlier versions grant read and write.
        // Any launch failure shows a toast that depends on the item type.
        activity?.let {
            val intent = Intent(Intent.ACTION_EDIT)

            val isImage = item is ImageItem
            if (isImage) {
                intent.setDataAndType(item.uri, "image/*")
            } else if (item is VideoItem) {
                intent.setDataAndType(item.uri, "video/*")
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } else {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            try {
                it.startActivity(intent)
            } catch (e: Exception) {
                if (isImage) {
                    Toast.makeText(it, R.string.simple_gallery_no_editor_found, Toast.LENGTH_SHORT).show()
                } else if (item is VideoItem) {
                    Toast.makeText(it, R.string.cgallery_toast_noVideoEditor, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    fun showItemInfo(item: MediaItem) {
        // Shows AddLabelDialogFragment as a child dialog, with the item under "args-items" and a
        // DetailHolder linking back to this fragment.
        val bundle = Bundle()
        bundle.putParcelable("args-items", item)
        val dialog = AddLabelDialogFragment()
        dialog.arguments = bundle
        dialog.holder = DetailHolder(this)
        dialog.show(getChildFragmentManager(), AddLabelDialogFragment::class.java.simpleName)
    }

    companion object {
        const val UNSET_VALUE = 0

        @JvmStatic
        fun startAddItem(fragment: BaseGalleryDetailFragment, item: MediaItem, fileName: String, newPath: String) {
            // Under scoped storage the rename waits for write permission: the name and path are
            // parked on the fragment, and request code 3 finishes the rename in onActivityResult.
            // Without scoped storage the rename runs at once.
            val items = arrayListOf(item)
            if (StorageUtils.isScopedStorage()) {
                fragment.mNewItemName = fileName
                fragment.mNewItemPath = newPath
                MediaActions.requestWritePermission(fragment, items, 3)
            } else {
                fragment.viewModel.renameItem(item, fileName, newPath, fragment.mOperationCallback)
            }
        }
    }
}
