/*
 * Loads the repository on IO and, unless it is preloading, runs ClearItems over the given items
 * with no event listener, also on IO.
 */
package app.cache

import android.app.Application
import app.cleanup.ClearItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheWarmupWithList(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // Skipped entirely during preloading; these pages are not cleared later by this step.
        if (repository.isDataPreloading()) return
        // Null takes the listener slot that CacheInitThenSend fills with query. The block's result
        // is discarded.
        withContext(Dispatchers.IO, ClearItems(repository, pages, null, null))
    }
}
