/*
 * Feeds shared media item state into UiEventCollector built with 3; collection is cancelled when
 * the view lifecycle falls below STARTED and restarts on return.
 */
package app.media.detail

import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class UiStateFlowCollector(
    private val fragment: VisualMediaDetailFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.uiStateViewModel.sharedMediaItemStateAlias.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle
        ).collect(UiEventCollector(fragment, 3))
    }
}
