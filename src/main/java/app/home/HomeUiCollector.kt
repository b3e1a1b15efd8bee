/*
 * Implements one FlowCollector whose behaviour is chosen by an integer label, so several
 * collection sites share one class. Label 0 applies UI events to the home screen's pager, toolbars
 * and bottom bar. Label 1 renders timeline data into a fragment's adapter and empty-state views.
 * Label 2 may insert a placeholder item before forwarding to another collector. Other labels start
 * a shared flow on the first positive count. Fields and values are cast per branch, so a label
 * paired with the wrong argument types fails with ClassCastException at emit time.
 */
package app.home

import android.app.Application
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import app.viewbinding.BindingHolder
import mode.BrowseMode
import databinding.FragmentBinding
import app.media.clean.MediaItem2
import app.media.clean.ListItem
import app.media.clean.PlaceholderMediaItem
import timeline.HomeTimelineFragment
import timeline.MultiSelector
import app.util2.ScrolledToTopState
import app.util2.UserInputEvent
import app.util2.ScrolledDownState
import app.util2.UiEvent
import app.util2.SelectModeEvent
import gallery.photos.quickpic.album.R
import gallery.photos.quickpic.album.viewmodel.VisualMediaViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

/**
 * The label picks the branch and what primary and secondary are: 0 is binding and HomeFragment, 1
 * is HomeTimelineFragment and BindingHolder, 2 is downstream collector and VisualMediaViewModel,
 * and any other is a BooleanRef and a SharingCommand collector.
 */
class HomeUiCollector(
    private val primary: Any,
    private val label: Int,
    private val secondary: Any
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (label) {
            0 -> {
                // Label 0 assumes every value is a UiEvent. SelectModeEvent is handled first, then
                // Dismiss, UserInputEvent, ScrolledDownState and ScrolledToTopState; any other
                // event is ignored.
                val value: UiEvent = value as UiEvent
                when (value) {
                    is SelectModeEvent -> {
                        (primary as FragmentBinding).pager.setUserInputEnabled(value.selectMode == BrowseMode.Browse)
                        // Browse enables paging and shows the bottom bar and main toolbar.
                        // Selection shows only the selection toolbar. Any other mode disables
                        // paging and hides all three bars.
                        val homeBottomBar: View = (primary as FragmentBinding).homeBottomBar
                        homeBottomBar.setVisibility((if ((value.selectMode == BrowseMode.Browse)) View.VISIBLE else View.GONE))
                        val mainToolbar: View = (primary as FragmentBinding).mainToolbar
                        mainToolbar.setVisibility((if ((value.selectMode == BrowseMode.Browse)) View.VISIBLE else View.GONE))
                        val selectionToolbar = (primary as FragmentBinding).selectionToolbar
                        selectionToolbar.setVisibility((if ((value.selectMode == BrowseMode.Selection)) View.VISIBLE else View.GONE))
                        (secondary as HomeFragment).let { fragment ->
                            selectionToolbar.setTitle(fragment.requireContext().getString(R.string.other_project_music_eq_selected_s, (fragment.selectionViewModel.selector as MultiSelector).selectedCount.toString()))
                        }
                    }
                    else -> {
                        // Dismiss is matched by equality rather than type, and it hides the
                        // need-more-permission hint.
                        if (value == UiEvent.Dismiss) {
                            (secondary as HomeFragment).showNeedMorePermissionHint(false)
                        } else {
                            // UserInputEvent sets paging directly, whatever the current mode, and
                            // a later SelectModeEvent overwrites it.
                            if (value is UserInputEvent) {
                                (primary as FragmentBinding).pager.setUserInputEnabled(value.enabled)
                            } else {
                                if (value is ScrolledDownState) {
                                    (secondary as HomeFragment).viewBinding.homeBottomBar.updateNavItem(value.mode, true)
                                } else {
                                    // ScrolledDownState passes true to updateNavItem,
                                    // ScrolledToTopState passes false.
                                    if (value is ScrolledToTopState) {
                                        (secondary as HomeFragment).viewBinding.homeBottomBar.updateNavItem(value.mode, false)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                // Label 1 reads only the list and the outer grouping mode; the two inner Ints are
                // ignored.
                val value = value as Pair<Triple<List<ListItem>, Int, Int>, Int>
                val timelineFragment: HomeTimelineFragment = (primary as HomeTimelineFragment)
                timelineFragment.timelineAdapter.submitList(value.first.first)
                val data = value.first
                val groupingMode: Int = value.second
                // The adapter, the timeline provider and the selector's groupingMode all take
                // their list and mode from this one emission.
                timelineFragment.timelineProvider.update(data.first, groupingMode)
                (timelineFragment.getSelectionViewModel().selector as MultiSelector).groupingMode = groupingMode
                val holderBinding: BindingHolder = (secondary as BindingHolder)
                val loadingProgress: View = holderBinding.loadingProgress
                // Any emission ends loading, even an empty one. An empty list shows the no-photos
                // layout: size 0 gives VISIBLE, size 3 gives GONE.
                loadingProgress.setVisibility(View.GONE)
                val noPhotosLayout: View = holderBinding.cgalleryNoPhotosLayout
                noPhotosLayout.setVisibility((if (data.first.isEmpty()) View.VISIBLE else View.GONE))
            }
            2 -> {
                val downstream = primary as FlowCollector<Pair<Triple<List<ListItem>, Int, Int>, Int>>
                val result = value as Pair<Triple<List<ListItem>, Int, Int>, Int>
                val it: Triple<List<ListItem>, Int, Int> = result.first
                val groupingMode: Int = result.second
                // On API 34 and above, a denied READ_MEDIA_IMAGES or READ_MEDIA_VIDEO
                // (checkSelfPermission returns -1, PERMISSION_DENIED) together with a non-empty
                // list leads to the placeholder check.
                if (Build.VERSION.SDK_INT >= 34) {
                    val visualMediaViewModel: VisualMediaViewModel = (secondary as VisualMediaViewModel)
                    if (((ContextCompat.checkSelfPermission(
                            visualMediaViewModel.getApplication<Application>(),
                            "android.permission.READ_MEDIA_IMAGES"
                        ) == -1) || (ContextCompat.checkSelfPermission(
                            visualMediaViewModel.getApplication<Application>(),
                            "android.permission.READ_MEDIA_VIDEO"
                        ) == -1)) && (it.first.isNotEmpty())) {
                        // The list is edited in place, so the same list object, one item longer,
                        // goes downstream. For example, [m0, a, b] becomes [m0, placeholder, a, b]
                        // when m0 is a MediaItem2.
                        val items = it.first as MutableList<ListItem>
                        if (items.get(0) is MediaItem2) {
                            items.add(1, PlaceholderMediaItem())
                        }
                    }
                }
                // A new Pair wraps the same Triple and grouping mode, so downstream sees the
                // possibly edited list with its mode unchanged.
                downstream.emit(Pair(it, groupingMode))
            }
            else -> startOnce((value as Number).toInt())
        }
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun startOnce(count: Int) {
        // Counts of zero or below are ignored. The first positive count sets the caller-owned flag
        // and emits START; later positive counts find the flag set and emit nothing. For counts 0,
        // 2, 5, START is emitted once, on 2.
        if (count > 0) {
            val started = primary as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (secondary as FlowCollector<SharingCommand>).emit(SharingCommand.START)
            }
        }
    }
}
