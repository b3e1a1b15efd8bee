/*
 * Deletes the given items through DeleteItems on the IO dispatcher, then tells the view model
 * through deleteItems. While the repository is preloading it returns early, so neither the
 * repository nor the view model changes.
 */
package app.cache

import android.app.Application
import app.cleanup.DeleteItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete the given items in the background and then update the view model
 */
class SaveListCoroutine(
    private val viewModel: MediaLibraryViewModel,
    private val list: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading) {
            return
        }
        withContext(Dispatchers.IO, DeleteItems(repository, list, null))
        // This runs only after the IO deletion has returned, so the view model is updated after
        // the repository work finishes.
        viewModel.deleteItems(list)
    }
}
