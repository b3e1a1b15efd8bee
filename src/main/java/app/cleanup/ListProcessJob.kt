/*
 * Passes media items and an optional listener to insertMedia on the IO dispatcher, and returns the
 * ArrayList it produces.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListProcessJob(
    private val galleryRepository: GalleryRepository,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> ArrayList<MediaItem> {
    /**
     * withContext suspends the caller until insertMedia returns on the IO dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        // A null callback is passed to insertMedia as it is.
        galleryRepository.repository.insertMedia(items, callback)
    }
}
