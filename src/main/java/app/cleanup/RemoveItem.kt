package app.cleanup

import app.media.clean.MediaItem

suspend fun GalleryRepository.removeItem(item: MediaItem) {
        // Forwards the item to bumpTakenCount; no other repository call is made.
        repository.bumpTakenCount(item)
    }
