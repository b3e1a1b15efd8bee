/*
 * Loads the repository on IO and, unless it is preloading, runs a ListProcessJob over the items,
 * also on IO. It then reports the job's result through onMediaLoaded on query, which serves here
 * as the result destination.
 */
package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.cleanup.ListProcessJob
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import app.page.PageResultSink
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheFetchAndEmit(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<MediaItem>,
    private val query: PageResultSink,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        val sorted = withContext(Dispatchers.IO, ListProcessJob(repository, pages, null, null))
        // query must also be a MultiTypeListener. Otherwise this cast throws ClassCastException
        // and the processed list is never delivered.
        val multiTypeListener = query as MultiTypeListener
        multiTypeListener.onMediaLoaded(sorted)
    }
}
