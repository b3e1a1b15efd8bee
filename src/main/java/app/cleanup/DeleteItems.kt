/*
 * Runs as a suspending coroutine block. It passes its stored item list, unchanged, to the
 * repository's updateItemsState in one call.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteItems(
    private val galleryRepository: GalleryRepository,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        galleryRepository.repository.updateItemsState(items)
    }
}
