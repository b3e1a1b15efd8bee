/*
 * Wraps a single album check for later invocation; the scope is ignored and the stored album goes
 * straight to ensureAlbumEntry, with no listener.
 */
package app.cleanup

import app.media.clean.Album
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Make sure the album has an entry
class RefreshItem(
    private val context: GalleryRepository,
    private val albumItem: Album,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        context.repository.ensureAlbumEntry(albumItem)
    }
}
