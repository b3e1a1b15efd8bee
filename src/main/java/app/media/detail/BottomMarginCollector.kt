/*
 * Feeds the view model's position flow, collected only while the view lifecycle is at least
 * RESUMED, into ViewStateCollector kind 0, which sets the container's bottom margin.
 */
package app.media.detail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BottomMarginCollector(
    private val fragment: VideoDetailFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.uiStateViewModel.positionFlow.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle,
            Lifecycle.State.RESUMED
        ).collect(ViewStateCollector(fragment, 0))
    }
}
