/*
 * Feeds the animation-done state into ViewStateCollector kind 1, which pauses playing video on
 * non-user pause events, collecting while the view lifecycle is at least STARTED.
 */
package app.media.detail

import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class VideoPlaybackCollector(
    private val fragment: VideoDetailFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.uiStateViewModel.sharedAnimDoneStateAlias.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
            .collect(ViewStateCollector(fragment, 1))
    }
}
