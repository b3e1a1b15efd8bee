/*
 * Gets the repository through the initializer on IO, then hands both lists to updateItems whether
 * or not preloading is under way.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheInitThenPutLists(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<Any>,
    private val sections: List<Any>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // Only the initializer runs on IO. updateItems executes on whatever dispatcher invoked
        // this block.
        repository.updateItems(pages, sections)
    }
}
