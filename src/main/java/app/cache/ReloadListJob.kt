package app.cache

import android.app.Application
import app.cleanup.DeleteItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reloadListJob(viewModel: PlaylistViewModel, items: List<MediaItem>) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO, DeleteItems(repo, items, null))
        // Runs only after deleteItems returns, back on the caller's dispatcher, and is skipped
        // along with it during preloading.
        viewModel.processMediaList(items)
    }
}
