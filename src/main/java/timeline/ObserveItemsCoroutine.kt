package timeline

import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import app.settings2.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Follows the saved column count (AppSettings' span count flow, which SpanCountSaver and the
 * settings loader emit): after a pinch the grid takes the new count and its cells are redrawn.
 */
class ObserveItemsCoroutine(
    private val fragment: HomeTimelineFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val settings = AppSettings.Companion.getInstance(fragment.requireContext())
        settings.permissionDeniedFlow
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
            .collect { count ->
                // 0 is the flow's start value, before anything was loaded or saved.
                if (count > 0) {
                    val recyclerView = fragment.viewBinding.mediaItemRecyclerView
                    val layoutManager = recyclerView.layoutManager as? GridLayoutManager
                    val columns = fragment.computeColumnCount()
                    if (layoutManager != null && layoutManager.spanCount != columns) {
                        layoutManager.spanCount = columns
                        fragment.timelineAdapter.notifyItemRangeChanged(0, fragment.timelineAdapter.itemCount)
                    }
                }
            }
    }
}
