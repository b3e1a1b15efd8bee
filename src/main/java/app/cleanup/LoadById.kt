package app.cleanup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a new album query on every lookup, then takes its favourites (album type 3) of mediaType
 * (1 all, 2 images, 4 videos).
 */
class LoadById(
    private val galleryRepository: GalleryRepository,
    private val mediaType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope) =
        galleryRepository.repository.createAlbumQuery().getAlbum(3, mediaType)
}
