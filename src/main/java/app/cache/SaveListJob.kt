package app.cache

import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveListJob(viewModel: PlaylistViewModel, items: List<MediaItem>) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    // Not gated on preloading; saveList runs on the caller's dispatcher.
    repo.saveList(items)
}
