package app.cache

import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun storeListJob(
    viewModel: PlaylistViewModel,
    items: List<MediaItem>,
    callback: MediaEventListener
) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    // The whole list is skipped during preloading; otherwise processListItems and callback run on
    // IO.
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO) {
            repo.processListItems(items, callback)
        }
    }
}
