/*
 * Captures a destination key, items and an optional listener; invoking it ignores the scope and
 * returns copyToAlbum's untyped result, with the key passed first.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// copy the photos to an album or group
class ReplaceItems(
    private val context: GalleryRepository,
    private val key: String,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) = context.repository.copyToAlbum(key, items, callback)
}
