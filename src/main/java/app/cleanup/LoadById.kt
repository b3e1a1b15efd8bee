package app.cleanup

/**
 * Builds a new album query on every lookup, then fetches by id.
 */
suspend fun GalleryRepository.loadById(id: Int) = repository.createAlbumQuery().getById(id)
