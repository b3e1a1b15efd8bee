package app.cache

import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshIfNeededJob(
    viewModel: PlaylistViewModel,
    items: List<MediaItem>,
    force: Boolean,
    listener: MediaEventListener
) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    // While the repository is preloading, the whole call is skipped, so items and force are
    // dropped rather than queued.
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO) {
            repo.applyBatch(items, force, listener)
        }
    }
}
