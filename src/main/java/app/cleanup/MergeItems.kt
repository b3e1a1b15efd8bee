/*
 * Stores items and an optional listener; invoking it ignores the scope and returns
 * removeFromAlbum's result without narrowing it, typed only as Any?.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// remove the photos from an album or group
class MergeItems(
    private val context: GalleryRepository,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) = context.repository.removeFromAlbum(items, callback)
}
