/*
 * Loads the repository on IO, then runs UpdateItems over the given items, also on IO.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.UpdateItems
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheInitAndRefresh(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // Unlike the fetch steps, there is no isDataPreloading check here, so the update runs even
        // while the repository is preloading.
        withContext(Dispatchers.IO, UpdateItems(repository, pages, null))
    }
}
