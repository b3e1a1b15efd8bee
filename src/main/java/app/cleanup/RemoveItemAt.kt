package app.cleanup

// Load a page of media
internal suspend fun GalleryRepository.removeItemAt(
    page: Int,
    callback: MediaEventListener?,
) = repository.getMediaPage(page, callback)
