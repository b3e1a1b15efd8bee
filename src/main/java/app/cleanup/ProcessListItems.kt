/*
 * Defers a labelling call: invoking this suspending function object with any scope passes the
 * stored items and optional listener to applyLabel and yields Unit.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Apply the label to the items
class ProcessListItems(
    private val context: GalleryRepository,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.repository.applyLabel(items, callback)
    }
}
