/*
 * Routes RecyclerView scroll callbacks to one of several behaviours picked by the integer mode,
 * and each branch casts the untyped target to the type that branch drives. onScrollStateChanged
 * acts mainly on drag start (state 1) and idle (state 0). It shows scroll bars, schedules hiding
 * them, toggles flags on the target and posts delayed actions. onScrolled turns the current scroll
 * position into a fraction that moves a seek bar, updates a section label or seeks a video. The
 * target must match the mode, because a checked cast that fails throws ClassCastException at the
 * first callback that uses it.
 */
package app.gallery.scroll

import gallery.album.list.BaseAlbumFragment
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestManager
import com.fenvaro.photos.gallery.base.ui.widget.Media3VideoView
import com.fenvaro.photos.gallery.base.ui.widget.RVFastScrollbar
import com.fenvaro.photos.gallery.base.ui.widget.VerticalSeekBar
import app.detail3.BaseGalleryDetailFragment
import app.detail3.DetailDelayedRunnable
import app.time.TimeFormatter
import app.gallery.media.MediaAdapter
import app.home.HomeFragment
import app.decoration.BaseMediaFragment
import app.decoration.DelayedAction as MediaDelayedAction
import app.media.clean.ListItem
import app.media.detail.VideoDetailFragment as VideoPlayerFragment
import app.ui.scroll.ScrollBridge
import timeline.ColumnCountProvider
import timeline.HomeTimelineFragment
import app.util2.ScrolledDownState
import app.util2.ScrolledToTopState
import app.ui.player.DelayedAction
import app.ui.player.VideoDetailFragment

/** Scroll listener whose behaviour is selected by [mode]; [target] is the object it acts on. */
class ScrollListenerAdapter(
    val mode: Int,
    val target: Any,
) : OnScrollListener() {

    /**
     * Builds a mode-1 listener by wrapping a Glide ListPreloader, made from the given manager,
     * providers and size, in a ScrollBridge. Mode 1 has no branch in onScrollStateChanged, so only
     * onScrolled forwards to the bridge.
     */
    constructor(
        delegate: RequestManager,
        fragment: ListPreloader.PreloadModelProvider<Any>,
        itemClickListener: ListPreloader.PreloadSizeProvider<Any>,
        videoWidth: Int
    ) : this(1, ScrollBridge(ListPreloader(delegate, fragment, itemClickListener, videoWidth)))

    /**
     * newState follows RecyclerView's constants, where 0 is idle, 1 is dragging and 2 is settling.
     * Modes 0, 1 and 7 ignore state changes.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (mode) {
            0 -> { }
            2 -> {
                val fastScrollBar = target as RVFastScrollbar
                if (newState == 1) {
                    val layoutManager = recyclerView.layoutManager ?: return
                    if (layoutManager !is LinearLayoutManager) return
                    val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
                    val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // The bar appears only when the list overflows. With 10 items, where the last
                    // completely visible item is 9 and the first is 0, both tests fail and the
                    // bar's visibility is left as it was.
                    if (lastVisiblePosition < layoutManager.itemCount - 1 || firstVisiblePosition > 0) {
                        fastScrollBar.setVisibility(0)
                        // Cancelling the pending hide keeps the bar visible when a new drag starts
                        // within a second of the previous idle.
                        fastScrollBar.removeCallbacks(fastScrollBar.hideRunnable)
                    }
                } else if (newState == 0 && !fastScrollBar.isFastScrolling) {
                    // The hide is scheduled one second after idle, but not while the user is
                    // dragging the fast scroll thumb, because isFastScrolling is then true.
                    // Settling (2) does nothing.
                    fastScrollBar.postDelayed(fastScrollBar.hideRunnable, 1000L)
                }
            }
            3 -> {
                if (newState != 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (lm.findFirstCompletelyVisibleItemPosition() > 0) {
                    val fragment = target as BaseAlbumFragment
                    // The flag makes the nav callback fire only when the scrolled-down state
                    // changes, not on every idle.
                    if (fragment.hasPendingUpdate) return
                    // The flag is set before the listener null check, so it tracks the state even
                    // when no listener is attached.
                    fragment.hasPendingUpdate = true
                    val listener = fragment.mediaFragmentListener ?: return
                    (listener as HomeFragment).setAlbumNavSelected(true)
                } else {
                    val fragment = target as BaseAlbumFragment
                    if (!fragment.hasPendingUpdate) return
                    fragment.hasPendingUpdate = false
                    val listener = fragment.mediaFragmentListener ?: return
                    (listener as HomeFragment).setAlbumNavSelected(false)
                }
            }
            4 -> {
                if (newState == 0) {
                    with(target as BaseGalleryDetailFragment) {
                        // On idle both readiness flags are cleared before the delayed runnable is
                        // posted 400 ms later. Any non-idle state, settling included, marks the
                        // video ready.
                        mIsVideoReady = false
                        mIsVideoPrepared = false
                        mVideoTimeLayout.postDelayed(DetailDelayedRunnable(this, 3), 400L)
                    }
                } else {
                    (target as BaseGalleryDetailFragment).mIsVideoReady = true
                }
            }
            5 -> {
                if (newState == 0) {
                    val fragment = target as VideoDetailFragment
                    fragment.isSeeking = false
                    // The delayed action is posted only when the fragment is paused and not yet
                    // initialized.
                    if (!fragment.isPaused || fragment.isInitialized) return
                    fragment.videoTimeLayout.postDelayed(DelayedAction(fragment, 2), 400L)
                }
            }
            6 -> {
                when (newState) {
                    1 -> {
                        val fragment = target as BaseMediaFragment
                        fragment.isScrolling = true
                        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val lastVisiblePosition = lm.findLastCompletelyVisibleItemPosition()
                        val firstVisiblePosition = lm.findFirstCompletelyVisibleItemPosition()
                        // This test uses the fragment adapter's item count, not the layout
                        // manager's, to decide whether the list overflows.
                        if (lastVisiblePosition < fragment.adapter.itemCount - 1 || firstVisiblePosition > 0) {
                            val scrollBar = fragment.scrollBarLayout
                            if (scrollBar.visibility != 0) {
                                scrollBar.visibility = 0
                            }
                            // Any horizontal offset on the scroll bar layout is reset to 0 each
                            // time a drag starts on an overflowing list.
                            fragment.scrollBarLayout.translationX = 0.0f
                        }
                    }
                    0 -> {
                        val fragment = target as BaseMediaFragment
                        fragment.isScrolling = false
                        if (!fragment.hideScheduled) {
                            with(fragment.handler) {
                                // Passing null removes every pending callback and message on this
                                // handler, so the one-second timer restarts from this idle.
                                removeCallbacksAndMessages(null)
                                postDelayed(MediaDelayedAction(fragment, 2), 1000L)
                            }
                        }
                        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        // A first completely visible position above 0 means the top item is at
                        // least partly scrolled off.
                        if (lm.findFirstCompletelyVisibleItemPosition() > 0) {
                            BaseMediaFragment.showBackTop(fragment)
                        } else {
                            BaseMediaFragment.hideBackTop(fragment)
                        }
                    }
                }
            }
            7 -> { }
            8 -> {
                if (newState != 0) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Unlike mode 3, a new state object is pushed to the view model on every idle,
                // even when the state has not changed.
                if (lm.findFirstCompletelyVisibleItemPosition() > 0) {
                    val fragment = target as HomeTimelineFragment
                    fragment.getUiStateViewModel().setSharedMediaItem(ScrolledDownState())
                } else {
                    val fragment = target as HomeTimelineFragment
                    fragment.getUiStateViewModel().setSharedMediaItem(ScrolledToTopState())
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (mode) {
            1 -> (target as ScrollBridge).onScrolled(recyclerView, dx, dy)
            2 -> {
                val fastScrollBar = target as RVFastScrollbar
                val isFastScrolling = fastScrollBar.isFastScrolling
                val binding = fastScrollBar.binding
                if (!isFastScrolling) {
                    // The scroll range is clamped so it is never negative.
                    val rangeY = Math.max(0, recyclerView.computeVerticalScrollRange())
                    val offsetY = recyclerView.computeVerticalScrollOffset()
                    val extentY = recyclerView.computeVerticalScrollExtent()
                    // The seek bar is inverted: top of the list maps to the maximum
                    val progress = 1.0f - (offsetY.toFloat() * 1.0f) / (rangeY - extentY)
                    val max = (binding.seekBar as VerticalSeekBar).getMax()
                    (binding.seekBar as VerticalSeekBar).setProgress((max * progress).toInt())
                } else {
                    // While the thumb is dragged, the label shows the month of the adapter item
                    // under the label's vertical position, found at x = 0.
                    val child = recyclerView.findChildViewUnder(0.0f, (binding.label as AppCompatTextView).getY())
                    if (child != null) {
                        val position = recyclerView.getChildAdapterPosition(child)
                        val listener = fastScrollBar.getOnRVFastScrollbarListener()
                        if (listener != null) {
                            val timelineProvider = (listener as ColumnCountProvider).fragment.timelineProvider
                            // If the provider has no item at that position or the item has no
                            // month, the label keeps its previous text.
                            val sectionName = timelineProvider.getItem(position)?.mediaTimelineMonth
                            if (sectionName != null) {
                                (binding.label as AppCompatTextView).setText(sectionName)
                            }
                        }
                    }
                }
            }
            3 -> { }
            4 -> {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val firstPos = lm.findFirstVisibleItemPosition()
                val view = lm.findViewByPosition(firstPos)
                // This computes the horizontal pixel distance scrolled along the thumbnail strip.
                // Item 0 counts as mHalfScreenWidth wide and each later item counts as mItemWidth.
                // Example: with firstPos 3, left -20, half width 540 and item width 100, the
                // result is 20 + 540 + 200 = 760.
                val scrollX = if (view != null) {
                    if (firstPos < 1) {
                        Math.abs(view.left)
                    } else {
                        val fragment = target as BaseGalleryDetailFragment
                        val thumbWidth = fragment.mVideoThumbView.mHalfScreenWidth
                        val itemWidth = fragment.mVideoThumbView.mItemWidth * (firstPos - 1)
                        Math.abs(view.left) + (thumbWidth + itemWidth)
                    }
                } else 0

                // Fraction is horizontal scroll over mStripWidthPx and drives the shown time,
                // duration times fraction. A 60000 ms duration at 0.25 shows 15000 ms.
                val fraction = (scrollX * 1.0f) / (target as BaseGalleryDetailFragment).mStripWidthPx
                // Seeking and the time text update only while playback is paused. Otherwise the
                // scroll position is computed but not applied.
                val fragment = target as BaseGalleryDetailFragment
                if (fragment.mPlaybackPaused) {
                    val currentFragment = fragment.currentFragment
                    if (currentFragment != null) {
                        // The still image is hidden so the seeked video frame shows in its place.
                        currentFragment.imageView.visibility = View.GONE
                        currentFragment.videoView?.seekToFraction(fraction)
                    }
                    fragment.mVideoCurrentTimeView.setText(TimeFormatter.formatDuration((fragment.mVideoDuration * fraction).toLong()))
                }
            }
            5 -> {
                val lm = recyclerView.layoutManager as LinearLayoutManager
                val firstPos = lm.findFirstVisibleItemPosition()
                val view = lm.findViewByPosition(firstPos)
                // This is the same strip distance as in mode 4, measured with
                // VideoDetailFragment's thumb view.
                val scrollX = if (view != null) {
                    if (firstPos < 1) {
                        Math.abs(view.left)
                    } else {
                        val fragment = target as VideoDetailFragment
                        val thumbWidth = fragment.mVideoThumbView.mHalfScreenWidth
                        val itemWidth = fragment.mVideoThumbView.mItemWidth * (firstPos - 1)
                        Math.abs(view.left) + (thumbWidth + itemWidth)
                    }
                } else 0

                // The fraction divides by thumbTotalWidth and is applied only when isPaused is
                // set.
                val fraction = (scrollX * 1.0f) / (target as VideoDetailFragment).thumbTotalWidth
                val fragment = target as VideoDetailFragment
                if (fragment.isPaused) {
                    val currentFragment = fragment.currentFragment
                    if (currentFragment != null) {
                        currentFragment.imageView.visibility = View.GONE
                        currentFragment.videoView?.seekToFraction(fraction)
                    }
                    fragment.mVideoCurrentTimeView.setText(TimeFormatter.formatDuration((fragment.videoDuration * fraction).toLong()))
                }
            }
            6 -> {
                val fragment = target as BaseMediaFragment
                val seekBar = fragment.scrollBarLayout
                // The position is read from the scroll bar's own RecyclerView, not from the one
                // that raised the callback.
                val recyclerView2 = seekBar.mRecyclerView
                if (recyclerView2 != null) {
                    var totalHeight = recyclerView2.computeVerticalScrollRange()
                    if (totalHeight <= 0) totalHeight = 0
                    // A zero or negative range is clamped to 0 before the offset is divided by
                    // range minus extent.
                    val fraction = (recyclerView2.computeVerticalScrollOffset() * 1.0 / (totalHeight - recyclerView2.computeVerticalScrollExtent())).toFloat()
                    val trackHeight = seekBar.mScrollBarTrack.getHeight()
                    val handleHeight = seekBar.mScrollBar.getHeight()
                    // The handle moves along the free track length. Example: a 1000 px track, a
                    // 100 px handle and a fraction of 0.5 give y = 450.
                    val y = (trackHeight - handleHeight) * fraction
                    seekBar.mScrollBar.setTranslationY(y)
                    // The data label gets the same translation, so it travels with the handle.
                    seekBar.mData.setTranslationY(y)
                    val adapter = recyclerView2.getAdapter() ?: return
                    val scrollBarY = seekBar.mScrollBar.getY()
                    val childView = recyclerView2.findChildViewUnder(0.0f, scrollBarY)
                    if (childView != null) {
                        val position = recyclerView2.getChildAdapterPosition(childView)
                        // The section key is shown only for a MediaAdapter, and it is read from
                        // the current item under the handle's Y.
                        if (adapter is MediaAdapter) {
                            seekBar.mData.setText((adapter.getCurrentItems()[position] as ListItem).sectionKey)
                        }
                    }
                }
            }
            7 -> {
                val fragment = target as VideoPlayerFragment
                // The strip drives playback only while the user drags the progress bar.
                if (fragment.progressDragging) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val firstPos = lm.findFirstVisibleItemPosition()
                    val view = lm.findViewByPosition(firstPos)
                    val scrollX = if (view != null) {
                        if (firstPos < 1) {
                            Math.abs(view.left)
                        } else {
                            val progressBar = fragment.videoProgressBar
                            val thumbWidth = progressBar.mHalfScreenWidth
                            val itemWidth = fragment.videoProgressBar.mItemWidth * (firstPos - 1)
                            Math.abs(view.left) + (thumbWidth + itemWidth)
                        }
                    } else 0

                    // The strip length is the item count times the item width. Example: 10 items
                    // of 100 px give 1000, so a scrollX of 250 gives 0.25, and a 60000 ms duration
                    // seeks to 15000 ms.
                    val fraction = (scrollX * 1.0f) / (lm.getItemCount() * fragment.videoProgressBar.mItemWidth)
                    val seekPos = (fraction * (fragment.viewBinding.videoView as Media3VideoView).getDuration()).toLong()
                    val player = (fragment.viewBinding.videoView as Media3VideoView).player
                    // The player seeks within its current media item only when it exists and
                    // reports command 5 as available.
                    if (player != null && player.isCommandAvailable(5)) {
                        player.seekTo(player.getCurrentMediaItemIndex(), seekPos)
                    }
                    // Both time labels are updated even when no seek took place.
                    fragment.videoCurrentTime.setText(TimeFormatter.formatDuration(seekPos))
                    fragment.videoTotalTime.setText(TimeFormatter.formatDuration((fragment.viewBinding.videoView as Media3VideoView).getDuration()))
                }
            }
        }
    }
}
