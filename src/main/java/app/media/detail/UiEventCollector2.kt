/*
 * Feeds the view model's animation-done state into UiEventCollector built with 2, collecting only
 * while the fragment's view lifecycle is at least STARTED.
 */
package app.media.detail

import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UiEventCollector2(
    private val fragment: VisualMediaDetailFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.uiStateViewModel.sharedAnimDoneStateAlias.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle)
            .collect(UiEventCollector(fragment, 2))
    }
}
