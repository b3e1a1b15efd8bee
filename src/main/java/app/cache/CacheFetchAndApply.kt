/*
 * Obtains the gallery repository on the IO dispatcher and, unless it reports preloading, hands the
 * given items to a ProcessListItems block, also on IO. Nothing is returned or reported to any
 * listener.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.ProcessListItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheFetchAndApply(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each run builds a new RepositoryInitializer from the view model's Application and waits
        // for it to yield the repository before any check is made.
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // While preloading is under way, the call returns without processing anything.
        if (repository.isDataPreloading()) return
        withContext(Dispatchers.IO, ProcessListItems(repository, pages, null, null))
    }
}
