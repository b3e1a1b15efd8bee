/*
 * Loads the repository on IO. Unless the repository is preloading, it runs SyncItems for the album
 * and items with the view model's progress holder. It then forwards the two resulting lists to the
 * sink's onMediaMoved callback. The sink is declared as a PageResultSink but is called through
 * MultiTypeListener.
 */
package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.SyncItems
import app.media.clean.Album
import app.media.clean.MediaItem
import app.page.PageResultSink
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheFetchAndDispatch(
    private val viewModel: PlaylistViewModel,
    private val query: Album,
    private val pages: List<MediaItem>,
    private val listener: PageResultSink,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        // The result holds two lists: index 0 and index 1
        val pair = withContext(Dispatchers.IO, SyncItems(repository, query, pages, viewModel.progressHolder, null)) as List<List<MediaItem>>
        // pair[0] becomes the first argument of onMediaMoved and pair[1] the second. A result with
        // fewer than two lists throws IndexOutOfBoundsException here.
        val first = pair[0]
        val second = pair[1]
        // The sink must also implement MultiTypeListener, or this cast throws ClassCastException
        // before any callback fires.
        val multiTypeListener = listener as MultiTypeListener
        multiTypeListener.onMediaMoved(first, second)
    }
}
