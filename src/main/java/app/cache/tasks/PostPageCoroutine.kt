/*
 * Obtains the gallery repository on IO. Unless it is still preloading, it posts the result of
 * removeItemAt for pageIndex to loadingState, passing no progress holder.
 */
package app.cache.tasks

import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.removeItemAt
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostPageCoroutine(
    private val viewModel: PlayerViewModel,
    private val pageIndex: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) {
            return
        }
        // Passing null here is the only difference from PostPageWithStoreCoroutine, which passes
        // viewModel.progressHolder instead.
        viewModel.loadingState.setValue(repository.removeItemAt(pageIndex, null))
    }
}
