/*
 * Feeds the visual media view model's media items into UiEventCollector built with 0, collecting
 * only while the fragment's view lifecycle is at least STARTED.
 */
package app.media.detail

import androidx.lifecycle.flowWithLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class VisualMediaCollector(
    private val fragment: VisualMediaDetailFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.visualMediaViewModel.value.mediaItems.flowWithLifecycle(
            fragment.viewLifecycleOwner.lifecycle
        ).collect(UiEventCollector(fragment, 0))
    }
}
