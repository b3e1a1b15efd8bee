/*
 * Runs a single deferred UI action against target, chosen by the integer kind. Most kinds make one
 * call on a view, fragment, adapter or player. Kind 0x17 advances a slideshow and re-posts the
 * controller's advanceRunnable. Kind 0x19 may post a new ActionRunnable of kind 0x1a on the
 * adapter's RecyclerView. Any unlisted kind falls to the else branch, which treats target as a
 * ScaleRecyclerView.
 */
package androidx.activity

import gallery.album.list.BaseAlbumFragment
import app.album.select.MediaSelectFragment
import app.album.select.SelectWithTimeFragment
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.recyclerview.widget.RecyclerView
import app.camera.detail.CameraSimpleDetailFragment
import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView
import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar
import com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import app.detail.DetailBaseFragment
import app.dispatch.ScrollbarFadeListener
import app.gallery.media.MediaAdapter
import app.media.clean.ImageItem
import app.media.clean.VideoItem
import app.search.SearchFragment
import app.slideshow.SlideShowController

/**
 * Runs one of many small actions, chosen by kind. The type expected for target depends on kind, and a
 * mismatched pair throws ClassCastException at the cast.
 */
class ActionRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0x0 -> {
                (target as ComponentActivity).invalidateOptionsMenu()
            }
            0x4 -> {
                var that = target as View
                // Flags 0 asks for the soft keyboard for this view with no extra options; the
                // view's own context supplies the InputMethodManager.
                val service = that.context.getSystemService("input_method") as InputMethodManager
                service.showSoftInput(that, 0x0)
            }
            0x9 -> {
                var that = target as AnalyticsCollector
                that.release()
            }
            0x12 -> {
                var that = target as Media3VideoView
                that.requestLayout()
            }
            0x13 -> {
                var that = target as RVFastScrollbar
                // Moves the seek bar 100 px further along X over 300 ms; the animator is kept in
                // fadeAnimator, and ScrollbarFadeListener is given the scrollbar.
                that.fadeAnimator =
                    (that.binding.seekBar as VerticalSeekBar).animate().translationXBy(100.0f).setDuration(300L)
                        .setListener(ScrollbarFadeListener(that))
            }
            0x14 -> {
                var that = target as BaseAlbumFragment
                // Leaves selection mode. The bar is hidden and the selection cleared before
                // updateBottomBar, then every row from 0 to getItemCount() is rebound, and
                // backPressedCallback is disabled last.
                that.setBottomBarVisible(false)
                that.selectMode = false
                that.selectedAlbums.clear()
                that.updateBottomBar()
                val adapter = that.getAdapter()
                adapter.notifyItemRangeChanged(0, adapter.getItemCount())
                that.backPressedCallback.isEnabled = false
            }
            0x15 -> {
                var that = target as SearchFragment
                that.refreshSearch()
            }
            0x16 -> {
                var that = target as CameraSimpleDetailFragment
                // onIdle is called only when isReady, isPaused and isUserVisible are all false.
                if (!that.isReady && !that.isPaused && !that.isUserVisible) {
                    that.pagerListener.onIdle()
                }
            }
            0x17 -> {
                var that = target as SlideShowController
                // While paused the slide does not move; the same runnable is scheduled again after
                // delayMillis, so it keeps checking until unpaused.
                if (that.paused) {
                    that.handler!!.postDelayed(
                        that.advanceRunnable!!,
                        that.delayMillis
                    )
                    return
                }
                var viewPager = that.viewPager!!
                var currentItem = viewPager.getCurrentItem()
                var next = -1
                val settings = that.settings!!
                // next stays -1 when neither containImage nor containVideo is set, which stops the
                // show below.
                if (settings.containImage && settings.containVideo) {
                    next = that.nextIndex(that.allIndices)
                } else if (settings.containImage && !settings.containVideo) {
                    // The show is image-only but the current item is a video: jump to the first
                    // image index, or keep -1 when there are none.
                    if (that.dataList!!.get(currentItem) is VideoItem) {
                        val imageIndices = that.imageIndices
                        next = if (imageIndices!!.isEmpty()) next else imageIndices!![0] as Int
                    } else {
                        val imageIndices2 = that.imageIndices!!
                        next = that.nextIndex(imageIndices2)
                        // A single image sets next to -1, which stops the show.
                        if (imageIndices2.size == 1) {
                            next = -1
                        }
                    }
                } else if (settings.containVideo && !settings.containImage) {
                    // Mirror of the image-only case, for a video-only show sitting on an image.
                    if (that.dataList!!.get(currentItem) is ImageItem) {
                        val videoIndices2 = that.videoIndices
                        next = if (videoIndices2!!.isEmpty()) next else videoIndices2!![0] as Int
                    } else {
                        val videoIndices4 = that.videoIndices!!
                        next = that.nextIndex(videoIndices4)
                        if (videoIndices4.size == 1) {
                            next = if (that.paused) 0 else -1
                        }
                    }
                }
                // A next that is not -1 but falls outside 0 until dataList.size neither stops the
                // show nor re-posts, so no further advance is scheduled.
                if (next == -1) {
                    that.stop()
                } else if (next in 0 until that.dataList!!.size) {
                    val smoothScroll: Boolean
                    viewPager = that.viewPager!!
                    val currentItem2 = viewPager.getCurrentItem()
                    // Only neighbouring pages scroll smoothly: from item 4, next 5 scrolls
                    // smoothly, while going from 9 back to 0 (distance 9) jumps directly.
                    smoothScroll = Math.abs(next - currentItem2) <= 1
                    viewPager.setCurrentItem(next, smoothScroll)
                    that.handler!!.postDelayed(
                        that.advanceRunnable!!,
                        that.delayMillis
                    )
                }
            }
            0x18 -> {
                var that = target as DetailBaseFragment
                that.prepareCurrentItem()
            }
            0x19 -> {
                var that = target as MediaAdapter

                if (that.needsAttach) {
                    that.needsAttach = false
                } else {
                    // Posting defers invalidateItemDecorations() until after the current message. A run that finds
                    // needsAttach set only clears the flag.
                    that.recyclerView?.apply { post(ActionRunnable(0x1a, this)) }
                }
            }
            // Target here is the RecyclerView posted by kind 0x19.
            0x1a -> {
                var that = target as RecyclerView

                that.invalidateItemDecorations()
            }
            0x1b -> {
                var that = target as MediaSelectFragment

                // Hides the album card; kind 0x1c does the same for SelectWithTimeFragment.
                that.mAlbumCard.visibility = View.GONE
            }
            0x1c -> {
                var that = target as SelectWithTimeFragment

                that.mAlbumCard.visibility = View.GONE
            }
            else -> {
                // Every kind not matched above lands here, so the target must be a
                // ScaleRecyclerView.
                var that = target as ScaleRecyclerView

                // Lets the parent intercept touches again. scaleFinished is set only when the
                // layout manager is a MediaLayoutManager; any other layout manager is left as it
                // is.
                that.parent.requestDisallowInterceptTouchEvent(false)

                if (that.layoutManager is MediaLayoutManager) {
                    var mediaLayoutManager = that.layoutManager as MediaLayoutManager

                    mediaLayoutManager.scaleFinished = true
                }
            }
        }
    }
}
