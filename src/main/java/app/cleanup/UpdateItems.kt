/*
 * Holds items for a deferred restore; invoking it ignores the scope and calls restoreItems with
 * only the list and no listener.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Restore the items
class UpdateItems(
    private val context: GalleryRepository,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.repository.restoreItems(items)
    }
}
