/*
 * Loads the repository on IO and passes both untyped lists to updateItems, with no preloading
 * check.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheInitAndUpdate(
    private val viewModel: PlaylistViewModel,
    private val pages: List<Any>,
    private val sections: List<Any>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // This call is made after withContext returns, so it runs in the invoking coroutine's
        // context rather than on IO.
        repository.updateItems(pages, sections)
    }
}
