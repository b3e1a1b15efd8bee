package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.cleanup.MediaEventListener
import app.cleanup.ApplyFilters
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import app.paging.PageResultSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchAndNotifyJob(
    viewModel: PlaylistViewModel,
    items: List<MediaItem>,
    listener: MediaEventListener,
    callback: PageResultSink
) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    // While the repository is preloading, onResult is never called.
    if (!repo.isDataPreloading()) {
        // Filtering runs on IO and the result comes back to the caller's dispatcher. callback must
        // also be a MultiTypeListener, or the cast throws.
        val result: List<MediaItem> = withContext(Dispatchers.IO, ApplyFilters(repo, items, listener, null))
        (callback as MultiTypeListener<Any>).onResult(result)
    }
}
