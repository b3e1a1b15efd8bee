package app.cache

import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun clearFlagsJob(domain: List<MediaItem>, viewModel: PlaylistViewModel) {
    // Flags are cleared in memory before persisting, so they stay cleared even if updateItems
    // later throws.
    for (item in domain) {
        item.recycled = false
    }
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    withContext(Dispatchers.IO) {
        repo.updateItems(domain)
    }
}
