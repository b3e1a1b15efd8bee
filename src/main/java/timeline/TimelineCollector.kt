/*
 * Handles UI events for the photo timeline through one generic collector. Its first, second and
 * third arguments are cast as each event needs, and only kind 0 acts. A scroll-to-media event
 * finds the item in the adapter list, postpones the activity's enter transition and scrolls so
 * that the item's area is laid out before the transition resumes. A select-mode event toggles the
 * adapter mode, the back callback, the bottom bar and pull-to-refresh. A scroll-to-top event
 * brings the grid back to position 0. For kind 0 the caller passes the fragment, its BindingHolder
 * and the MediaLayoutManager, in that order.
 */
package timeline

import android.view.View
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import app.viewbinding.BindingHolder
import app.util2.ScrollToMediaEvent
import app.util2.ScrollToTopEvent
import app.util2.SelectModeEvent
import app.util2.UiEvent
import albumtype.AlbumType
import mode.BrowseMode
import kotlinx.coroutines.flow.FlowCollector

class TimelineCollector: FlowCollector<Any?> {
    /**
     * Any kind other than 0 makes emit do nothing.
     */
    private val kind: Int
    /**
     * The three arguments are untyped, so a wrong type throws ClassCastException only when an
     * event that casts it arrives.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    // kind 0: timeline UI events
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // A value that is not a UiEvent throws here, and a UiEvent of any other type is
                // ignored.
                val event = value as UiEvent
                if (event is ScrollToMediaEvent) {
                    val fragment = this.first as HomeTimelineFragment
                    val recyclerView = (this.second as BindingHolder).mediaItemRecyclerView
                    val manager = this.third as MediaLayoutManager
                    val item = event.mediaItem
                    // indexOf returns -1 for an absent item. pendingItem is still set, but the
                    // range check skips all scrolling and transition calls.
                    var index = fragment.timelineAdapter.currentList.indexOf(item)
                    fragment.pendingItem = item
                    val size = fragment.timelineAdapter.currentList.size
                    if (index in 0 until size) {
                        // Postponing here is matched by exactly one
                        // supportStartPostponedEnterTransition call on each path below.
                        fragment.activity?.setExitSharedElementCallback(fragment.backPressHandler)
                        fragment.activity?.supportPostponeEnterTransition()
                        val firstVisible = manager.findFirstVisibleItemPosition()
                        val lastVisible = manager.findLastVisibleItemPosition()
                        // remaining is used only as a sign check: it is negative only when
                        // lastVisible is above getItemCount().
                        val remaining = manager.getItemCount() - lastVisible
                        val spanCount = manager.spanCount
                        // offset is the distance to the start of the next row. For example, with 4
                        // spans, index 9 is in column 1, so offset is 3 and 9 + 3 = 12, while
                        // index 8 gets offset 4, which also gives 12.
                        val offset = spanCount - index % spanCount
                        var target = 0
                        // A visible item targets the start of the next row, but only while that
                        // position is below getItemCount(). Otherwise target stays 0.
                        if (index >= firstVisible && index <= lastVisible) {
                            if (remaining >= 0) {
                                // For example, a visible item at 9 with 4 spans and 20 items gives
                                // target 12. With only 11 items, 12 is not below 11, so target
                                // stays 0.
                                index += offset
                                if (index < manager.getItemCount()) {
                                    target = index
                                }
                            }
                        } else if (index > lastVisible) {
                            // For example, index 30 with 4 spans is in column 2, so target = 30 +
                            // 2 = 32, the first position of the following row.
                            target = offset + index
                            // One past the last position is out of range too: the item itself is the target.
                            if (target >= manager.getItemCount()) {
                                target = index
                            }
                        } else {
                            // Items above the visible range scroll straight to their own position.
                            target = index
                        }
                        // A target of 0, which also covers index 0, skips the scroll. supportStartPostponedEnterTransition() is then
                        // called at once instead of after the next layout.
                        if (target > 0) {
                            recyclerView.scrollToPosition(target)
                            recyclerView.requestLayout()
                            // requestLayout marks a layout as pending, so doOnLayout waits for
                            // that next pass instead of running at once, and the transition
                            // resumes only after the scrolled layout.
                            recyclerView.doOnLayout { fragment.activity?.supportStartPostponedEnterTransition() }
                        } else {
                            fragment.activity?.supportStartPostponedEnterTransition()
                        }
                    }
                } else if (event is SelectModeEvent) {
                    // Select-mode events for other pages are ignored.
                    if (event.page == AlbumType.PHOTO_TIMELINE) {
                        val fragment = this.first as HomeTimelineFragment
                        val adapter = fragment.timelineAdapter
                        val mode = event.selectMode
                        adapter.selectMode = mode
                        val isSelectMode = mode == BrowseMode.Selection
                        // The back callback is enabled only while in selection mode, and the
                        // bottom bar is shown only then.
                        fragment.backCallback.isEnabled = isSelectMode
                        val binding = this.second as BindingHolder
                        binding.bottomBar.root.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                        if (isSelectMode) {
                            // Any running refresh is finished before pull-to-refresh is switched
                            // off on the next line.
                            binding.refreshLayout.finishRefresh()
                        }
                        binding.refreshLayout.setEnableRefresh(!isSelectMode)
                    }
                } else if (event is ScrollToTopEvent && event.page == AlbumType.PHOTO_TIMELINE) {
                    val binding = (this.first as HomeTimelineFragment).viewBinding
                    val height = binding.mediaItemRecyclerView.height
                    val layoutManager = binding.mediaItemRecyclerView.layoutManager
                    // The jump only applies with a GridLayoutManager, and the smooth scroll runs
                    // either way.
                    if (layoutManager != null && layoutManager is GridLayoutManager) {
                        // Far down a long list, position 0 is first placed two view heights above
                        // the top. The smoothScrollToPosition(0) call then starts from there.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() > layoutManager.spanCount * 10
                            && binding.mediaItemRecyclerView.computeVerticalScrollOffset() > height * 2) {
                            layoutManager.scrollToPositionWithOffset(0, -height * 2)
                        }
                    }
                    // Runs on every scroll-to-top for this page, whether or not the jump above
                    // happened.
                    binding.mediaItemRecyclerView.smoothScrollToPosition(0)
                }
            }
            else -> { }
        }
    }
}
