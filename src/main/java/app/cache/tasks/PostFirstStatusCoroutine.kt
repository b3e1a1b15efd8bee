package app.cache.tasks

import app.cleanup.obtainGalleryRepository

suspend fun postFirstStatus(viewModel: AlbumViewModel) {
    val mediaStatus = viewModel.mediaState
    val repository = obtainGalleryRepository(viewModel.getApplication())
    // This feeds mediaState, while the second and third status tasks feed albumsState.
    mediaStatus.j(repository.loadFirstPage())
}
