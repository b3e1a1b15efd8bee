/*
 * Runs as a suspending coroutine block. It hands its single stored item to the repository's
 * bumpTakenCount and returns nothing once that call finishes.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RemoveItem(
    private val galleryRepository: GalleryRepository,
    private val item: MediaItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        galleryRepository.repository.bumpTakenCount(item)
    }
}
