package app.cache.tasks

import app.cleanup.obtainGalleryRepository

suspend fun postSecondStatus(viewModel: AlbumViewModel) {
    val albumsStatus = viewModel.albumsState
    val repository = obtainGalleryRepository(viewModel.getApplication())
    // This shares albumsState with postThirdStatus, which feeds it runMediaQuery's result instead.
    albumsStatus.j(repository.loadFeaturedMedia())
}
