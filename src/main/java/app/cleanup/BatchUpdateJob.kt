/*
 * Calls renameAlbum with the given name, media items and optional listener on Dispatchers.IO
 * whenever the job is invoked.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchUpdateJob(
    private val galleryRepository: GalleryRepository,
    private val name: String,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * withContext suspends the caller until renameAlbum finishes on the IO dispatcher, and its
     * result is the job's result.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        // A null callback is passed to renameAlbum as it is.
        galleryRepository.repository.renameAlbum(name, items, callback)
    }
}
