/*
 * Captures one item with its old and new names; invoking it ignores the scope and returns
 * renameItem's result, which may be null when no updated item comes back.
 */
package app.cleanup

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// rename the media item
class FetchWithTwoKeys(
    private val context: GalleryRepository,
    private val item: MediaItem,
    private val oldName: String,
    private val newName: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> MediaItem? {
    override suspend fun invoke(scope: CoroutineScope) =
        context.repository.renameItem(item, oldName, newName)
}
