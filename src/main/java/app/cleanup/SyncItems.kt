/*
 * Captures a target album, the items to move and an optional listener; invoking it ignores the
 * scope and returns moveToAlbum's result as Any?, passing the arguments in that order.
 */
package app.cleanup

import app.media.clean.Album
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Move the photos to an album or group
class SyncItems(
    private val context: GalleryRepository,
    private val groupItem: Album,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) = context.repository.moveToAlbum(groupItem, items, callback)
}
