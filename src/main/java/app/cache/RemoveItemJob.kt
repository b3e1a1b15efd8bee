package app.cache

import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun removeItemJob(viewModel: PlaylistViewModel, item: MediaItem) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    // Not skipped during preloading; runs on the caller's dispatcher.
    repo.removeItem(item)
}
