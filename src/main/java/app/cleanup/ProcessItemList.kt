package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Mark media items as trashed
class ProcessItemList(
    private val context: GalleryRepository,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No callback is taken here, unlike ApplyFilters, which also trashes items.
        context.repository.markMediaTrashed(items)
    }
}
