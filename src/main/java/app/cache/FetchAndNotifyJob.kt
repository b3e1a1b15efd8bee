/*
 * Gets the gallery repository on IO. Only when the repository is not preloading, it filters the
 * given items through ApplyFilters on IO, with the listener attached. It then passes the filtered
 * list to the callback's onMediaLoaded on the caller's context. While the repository is
 * preloading, nothing is filtered and the callback is never called.
 */
package app.cache

import kotlin.coroutines.Continuation

import android.app.Application
import app.adapter.MultiTypeListener
import app.cleanup.MediaEventListener
import app.cleanup.ApplyFilters
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import app.page.PageResultSink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAndNotifyJob(
    private val viewModel: PlaylistViewModel,
    private val items: List<MediaItem>,
    private val listener: MediaEventListener,
    private val callback: PageResultSink?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    if (!repo.isDataPreloading()) {
        // The callback must be a MultiTypeListener or null, because of the cast. With a null
        // callback the filtered list is still computed, but it is dropped.
        val result: List<MediaItem> = withContext(Dispatchers.IO, ApplyFilters(repo, items, listener, null))
        (callback as MultiTypeListener?)?.onMediaLoaded(result)
    }
    }
}
