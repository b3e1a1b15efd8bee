package app.cache

import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reloadListJob(viewModel: PlaylistViewModel, items: List<MediaItem>) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO) {
            repo.deleteItems(items)
        }
        // Runs only after deleteItems returns, back on the caller's dispatcher, and is skipped
        // along with it during preloading.
        viewModel.processMediaList(items)
    }
}
