/*
 * Calls updateAlbum with the target album, media items and optional listener on Dispatchers.IO
 * whenever the job is invoked.
 */
package app.cleanup

import app.media.clean.Album
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BatchInsertJob(
    private val galleryRepository: GalleryRepository,
    private val target: Album,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Because of withContext, a caller on another dispatcher suspends instead of blocking while
     * updateAlbum runs, and the job returns updateAlbum's result.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        // A null callback is passed to updateAlbum as it is.
        galleryRepository.repository.updateAlbum(target, items, callback)
    }
}
