package app.cache.tasks

import app.cleanup.obtainGalleryRepository

suspend fun postThirdStatus(viewModel: AlbumViewModel) {
    val albumsStatus = viewModel.albumsState
    val repository = obtainGalleryRepository(viewModel.getApplication())
    // This feeds albumsState like postSecondStatus, but from runMediaQuery rather than
    // loadFeaturedMedia.
    albumsStatus.j(repository.runMediaQuery())
}
