package app.cleanup

import app.media.clean.MediaItem

suspend fun GalleryRepository.deleteItems(items: List<MediaItem>) {
        // The whole list is passed to updateItemsState in a single call.
        repository.updateItemsState(items)
    }
