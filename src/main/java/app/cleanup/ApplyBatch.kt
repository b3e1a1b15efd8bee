package app.cleanup

import app.media.clean.MediaItem

suspend fun GalleryRepository.applyBatch(items: List<MediaItem>, includeVideos: Boolean, listener: MediaEventListener) {
            // includeVideos and listener are passed unchanged to the repository scan.
            repository.scanItems(items, includeVideos, listener)
        }
