package app.cache.tasks

import app.cleanup.obtainGalleryRepository
import app.media.clean.ListItem

suspend fun applyCache(viewModel: PlayerViewModel, items: List<ListItem>) {
    val repository = obtainGalleryRepository(viewModel.getApplication())
    // Nothing to apply once the repository is closed.
    if (repository.isClosed()) {
        return
    }
    // The items go to loadMedia as given, so an empty list is still passed on.
    repository.loadMedia(items, viewModel.progressHolder)
}
