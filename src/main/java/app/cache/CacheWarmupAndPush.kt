/*
 * Loads the repository on IO and, unless it is preloading, runs RefreshItem for the single album,
 * also on IO.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RefreshItem
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheWarmupAndPush(
    private val viewModel: PlaylistViewModel,
    private val query: Album,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        // The block's result is discarded, and nothing is published to the view model or to a
        // listener.
        withContext(Dispatchers.IO, RefreshItem(repository, query, null))
    }
}
