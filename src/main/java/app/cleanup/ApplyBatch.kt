/*
 * Runs as a suspending coroutine block. It hands its stored item list, video flag and optional
 * listener to the repository's scanItems in one call.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ApplyBatch(
    private val galleryRepository: GalleryRepository,
    private val items: List<MediaItem>,
    private val includeVideos: Boolean,
    private val listener: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        galleryRepository.repository.scanItems(items, includeVideos, listener)
    }
}
