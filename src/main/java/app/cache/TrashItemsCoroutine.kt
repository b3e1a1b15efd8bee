/*
 * Runs as a coroutine body for MediaLibraryViewModel: it gets the gallery repository on the IO
 * dispatcher, then hands the items to ApplyFilters, also on IO.
 */
package app.cache

import android.app.Application
import app.cleanup.ApplyFilters
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Moves the items to the recycle bin (ApplyFilters, a8 trashItems), unless the repository is preloading. */
class TrashItemsCoroutine(
    private val viewModel: MediaLibraryViewModel,
    private val pages: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // While preloading, the call just ends: nothing is trashed, no error reaches the caller,
        // and the items stay where they were.
        if (repository.isDataPreloading()) return
        withContext(Dispatchers.IO, ApplyFilters(repository, pages, null, null))
    }
}
