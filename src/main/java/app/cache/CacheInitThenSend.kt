/*
 * Loads the repository on IO and, unless it is preloading, runs ClearItems over the items with the
 * given MediaEventListener, also on IO.
 */
package app.cache

import android.app.Application
import app.cleanup.ClearItems
import app.cleanup.GalleryRepository
import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheInitThenSend(
    private val viewModel: PlaylistViewModel,
    private val pages: List<MediaItem>,
    private val query: MediaEventListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        // Here query fills the listener slot, whereas CacheWarmupWithList passes null in the same
        // position. The block's result is discarded, so nothing is reported back to the view
        // model.
        withContext(Dispatchers.IO, ClearItems(repository, pages, query, null))
    }
}
