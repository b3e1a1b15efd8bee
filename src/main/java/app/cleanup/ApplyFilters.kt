/*
 * Packages a trash request as a suspending function object; invoking it ignores the scope and
 * returns whatever trashItems yields for the stored items and listener.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Move the media items to the trash
class ApplyFilters(
    private val context: GalleryRepository,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> ArrayList<MediaItem> {
    override suspend fun invoke(scope: CoroutineScope) = context.repository.trashItems(items, callback)
}
