package app.cleanup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a new album query on every lookup, then fetches by id.
 */
class LoadById(
    private val galleryRepository: GalleryRepository,
    private val id: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) =
        galleryRepository.repository.createAlbumQuery().getById(id)
}
