/*
 * Feeds the view model's selection state into UiEventCollector built with 1, collecting only while
 * the fragment is at least STARTED and restarting upstream on each return.
 */
package app.media.detail

import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UiMessageCollector(
    private val fragment: VisualMediaDetailFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Bound to the fragment's own lifecycle rather than the view's
        fragment.uiStateViewModel.selectionStateAlias.flowWithLifecycle(fragment.lifecycle)
            .collect(UiEventCollector(fragment, 1))
    }
}
