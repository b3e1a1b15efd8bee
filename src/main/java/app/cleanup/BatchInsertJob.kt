package app.cleanup

import app.media.clean.Album
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryRepository.batchInsert(
    target: Album?,
    items: List<MediaItem>?,
    callback: MediaEventListener?
) = withContext(Dispatchers.IO) {
    // Null target, items and callback are passed to updateAlbum unchecked.
    repository.updateAlbum(target, items, callback)
}
