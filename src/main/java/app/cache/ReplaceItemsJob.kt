package app.cache

import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun replaceItemsJob(viewModel: PlaylistViewModel, items: List<MediaItem>) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        // Runs even while the repository is preloading, because there is no isDataPreloading check
        // here.
        RepositoryInitializer.Companion.from(app)
    }
    repo.replaceAll(items)
}
