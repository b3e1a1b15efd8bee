package app.cache

import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateItemJob(
    viewModel: PlaylistViewModel,
    group: Album,
    name: String,
    listener: MediaEventListener
) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    // While the repository is preloading, loadByKey is not called, so the listener receives
    // nothing from this job.
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO) {
            repo.loadByKey(group, name, listener)
        }
    }
}
