package app.cache.tasks

import app.cleanup.obtainGalleryRepository

suspend fun clearCache(viewModel: AlbumViewModel) {
    val repository = obtainGalleryRepository(viewModel.getApplication())
    // Unlike the PlayerViewModel tasks, this does not check isClosed first.
    repository.cleanClickedMedia()
}
