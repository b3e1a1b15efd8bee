package app.cache

import android.app.Application
import app.cleanup.MediaEventListener
import app.cleanup.GalleryRepository
import app.cleanup.ProcessListItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun storeListJob(
    viewModel: PlaylistViewModel,
    items: List<MediaItem>,
    callback: MediaEventListener
) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    // The whole list is skipped during preloading; otherwise ProcessListItems and callback run on
    // IO.
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO, ProcessListItems(repo, items, callback, null))
    }
}
