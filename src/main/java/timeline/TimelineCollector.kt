package timeline

import android.view.View
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.c_2
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.google.android.gms.internal.measurement.l3_2
import databinding.BindingHolder
import event.ScrollToMediaEvent
import event.ScrollToTopEvent
import event.SelectModeEvent
import app.util2.UiEvent
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import page.PageType
import selection.SelectMode

/**
 * The behaviour depends on kind. The untyped fields are cast on every emit, so the constructor
 * arguments must match the kind or a ClassCastException follows.
 */
class TimelineCollector: FlowCollector<Any?> {
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        this.kind = 2
        this.first = context
        this.second = c_2.K(context)
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        this.third = emitRef
    }

    // kind 0: timeline UI events, 1: distinct-until-changed filter, 2: emit within another context
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                val event = value as UiEvent
                if (event is ScrollToMediaEvent) {
                    val fragment = this.first as HomeTimelineFragment
                    val recyclerView = (this.second as BindingHolder).mediaItemRecyclerView
                    val manager = this.third as MediaLayoutManager
                    val item = event.mediaItem
                    // indexOf returns -1 for an absent item. targetMediaItem is still set, but the
                    // range check skips all scrolling and transition calls.
                    var index = fragment.timelineAdapter.currentList.indexOf(item)
                    fragment.targetMediaItem = item
                    val size = fragment.timelineAdapter.currentList.size
                    if (index in 0 until size) {
                        fragment.activity?.I(fragment.sharedElementCallback)
                        fragment.activity?.supportPostponeEnterTransition()
                        val firstVisible = manager.Q0()
                        val lastVisible = manager.R0()
                        val remaining = manager.B() - lastVisible
                        val spanCount = manager.spanCount
                        // index + offset is the first position of the next row. For example, with
                        // spanCount 4 and index 6, offset is 2, which gives 8.
                        val offset = spanCount - index % spanCount
                        var target = 0
                        // A visible item targets the start of the next row, but only while that
                        // position is at most B(). Otherwise target stays 0.
                        if (index >= firstVisible && index <= lastVisible) {
                            if (remaining >= 0) {
                                index += offset
                                if (index <= manager.B()) {
                                    target = index
                                }
                            }
                        } else if (index > lastVisible) {
                            target = offset + index
                            if (target > manager.B()) {
                                target = index
                            }
                        } else {
                            target = index
                        }
                        // A target of 0, which also covers index 0, skips the scroll. J() is then
                        // called at once instead of after the next layout.
                        if (target > 0) {
                            recyclerView.w0(target)
                            recyclerView.requestLayout()
                            recyclerView.doOnLayout { fragment.activity?.J() }
                        } else {
                            fragment.activity?.J()
                        }
                    }
                } else if (event is SelectModeEvent) {
                    if (event.page == PageType.PHOTO_TIMELINE) {
                        val fragment = this.first as HomeTimelineFragment
                        val adapter = fragment.timelineAdapter
                        val mode = event.selectMode
                        adapter.selectMode = mode
                        val isSelectMode = mode == SelectMode.Selection
                        fragment.onBackPressedCallback.isEnabled = isSelectMode
                        val binding = this.second as BindingHolder
                        binding.selectBar.root.visibility = if (isSelectMode) View.VISIBLE else View.GONE
                        // Any running refresh is finished before pull-to-refresh is disabled.
                        if (isSelectMode) {
                            binding.refreshLayout.finishRefresh()
                        }
                        binding.refreshLayout.setEnableRefresh(!isSelectMode)
                    }
                } else if (event is ScrollToTopEvent && event.page == PageType.PHOTO_TIMELINE) {
                    val binding = (this.first as HomeTimelineFragment).viewBinding
                    val height = binding.mediaItemRecyclerView.height
                    val layoutManager = binding.mediaItemRecyclerView.layoutManager
                    if (layoutManager != null && layoutManager is GridLayoutManager) {
                        // Far down a long list, position 0 is first placed two view heights above
                        // the top. The z0(0) call then starts from there.
                        if (layoutManager.N0() > layoutManager.spanCount * 10
                            && binding.mediaItemRecyclerView.computeVerticalScrollOffset() > height * 2) {
                            layoutManager.scrollToPositionWithOffset(0, -height * 2)
                        }
                    }
                    binding.mediaItemRecyclerView.z0(0)
                }
            }
            1 -> {
                val distinctFlow = this.first as DistinctFlowImpl<Any?>
                val key = distinctFlow.keySelector(value)
                val previousKey = this.second as Ref.ObjectRef<Any?>
                // NULL marks that no key has been seen yet, so the first value always passes.
                // After that, a value passes only if its key is not equivalent to the previous
                // key.
                if (previousKey.element === NULL || !distinctFlow.areEquivalent(previousKey.element, key)) {
                    previousKey.element = key
                    (this.third as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                // Kind 2 hands the stored context, the c_2.K result and the downstream emit lambda
                // to l3_2.A.
                l3_2.A(this.first as CoroutineContext, value, this.second, this.third as suspend (Any?) -> Unit)
            }
        }
    }
}
