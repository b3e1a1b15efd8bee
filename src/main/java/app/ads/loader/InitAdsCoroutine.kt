/*
 * Runs as a coroutine body: builds the gallery repository on the IO dispatcher, then, unless the
 * repository reports that it is still preloading, runs ClearItems on IO with the given items.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.ClearItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** FileOperationsViewModel.deleteItems: deletes the items for good (as CacheWarmupWithList does). */
class InitAdsCoroutine(
    private val viewModel: FileOperationsViewModel,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // A preloading repository ends the call here, so the items are left as they are and
        // nothing here retries.
        if (repository.isDataPreloading()) return
        withContext(Dispatchers.IO, ClearItems(repository, items, null, null))
    }
}
