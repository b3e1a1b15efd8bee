/*
 * Loads the repository on IO, then passes the list to onMediaItemsAdded without checking for
 * preloading.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheInitThenStore(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<Any>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // Runs in the caller's context once the IO switch ends. The list is untyped, so element
        // types are not checked here.
        repository.onMediaItemsAdded(pages)
    }
}
