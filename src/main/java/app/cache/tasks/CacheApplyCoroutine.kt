/*
 * Obtains the gallery repository on the IO dispatcher. Unless the repository is still preloading,
 * it then passes the given items and the view model's progressHolder to loadMedia.
 */
package app.cache.tasks

import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.clean.ListItem

class CacheApplyCoroutine(
    private val viewModel: PlayerViewModel,
    private val items: List<ListItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // RepositoryInitializer runs on IO to build the repository, and withContext then resumes
        // the rest of invoke in the caller's context.
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // Nothing is applied while the repository is preloading.
        if (repository.isDataPreloading()) {
            return
        }
        repository.loadMedia(items, viewModel.progressHolder)
    }
}
