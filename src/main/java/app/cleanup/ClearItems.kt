/*
 * Holds a delete request as a suspending function object; invoking it ignores the scope, hands the
 * items and optional listener to deleteMedia, and returns Unit.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// delete the photo
class ClearItems(
    private val context: GalleryRepository,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.repository.deleteMedia(items, callback)
    }
}
