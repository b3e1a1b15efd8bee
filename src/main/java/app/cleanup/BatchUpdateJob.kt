package app.cleanup

import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryRepository.batchUpdate(
    name: String?,
    items: List<MediaItem>?,
    callback: MediaEventListener?
) = withContext(Dispatchers.IO) {
    // Null name, items and callback are passed to renameAlbum unchecked.
    repository.renameAlbum(name, items, callback)
}
