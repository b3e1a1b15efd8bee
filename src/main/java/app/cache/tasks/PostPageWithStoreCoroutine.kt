package app.cache.tasks

import app.cleanup.obtainGalleryRepository

suspend fun postPageWithStore(viewModel: PlayerViewModel, pageIndex: Int) {
    val repository = obtainGalleryRepository(viewModel.getApplication())
    if (repository.isClosed()) {
        return
    }
    // Same as postPage, except removeItemAt receives progressHolder instead of null.
    viewModel.loadingState.j(repository.removeItemAt(pageIndex, viewModel.progressHolder))
}
