package app.cleanup

import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GalleryRepository.processList(
    items: List<MediaItem>?,
    callback: MediaEventListener?
) = withContext(Dispatchers.IO) {
    // Null items and callback are passed to insertMedia unchecked.
    repository.insertMedia(items, callback)
}
