/*
 * Looks up the album item for an integer key by calling getAlbumItem on the IO dispatcher, and
 * returns it typed only as Any.
 */
package app.cleanup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchByIdJob(
    private val galleryRepository: GalleryRepository,
    private val key: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope) =
        withContext(Dispatchers.IO) {
            galleryRepository.repository.getAlbumItem(key)
        }
}
