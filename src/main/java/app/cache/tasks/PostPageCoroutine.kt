package app.cache.tasks

import app.cleanup.obtainGalleryRepository

suspend fun postPage(viewModel: PlayerViewModel, pageIndex: Int) {
    val repository = obtainGalleryRepository(viewModel.getApplication())
    if (repository.isClosed()) {
        return
    }
    // Passes null where postPageWithStore passes the view model's progressHolder.
    viewModel.loadingState.j(repository.removeItemAt(pageIndex, null))
}
