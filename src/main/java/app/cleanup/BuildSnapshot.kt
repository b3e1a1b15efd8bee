package app.cleanup

import app.location.MediaGroupBuilder

/**
 * A new MediaGroupBuilder over the current media source is made per call.
 */
suspend fun GalleryRepository.buildSnapshot() = MediaGroupBuilder(repository.getMediaSource()).groupByLocation()
