/*
 * Runs ApplyBatch on the IO dispatcher with the items, the copy flag and an optional listener,
 * unless the repository is still preloading. The batch result is not published or handed to the
 * view model here. Any outcome reaches callers only through updateHandler, and that may be null.
 */
package app.cache

import android.app.Application
import app.cleanup.ApplyBatch
import app.cleanup.GalleryRepository
import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Run the batch update for the given items in the background unless the repository is still preloading
 */
class UpdateAlbumsCoroutine(
    private val viewModel: MediaLibraryViewModel,
    private val itemList: List<MediaItem>,
    private val copy: Boolean,
    private val updateHandler: MediaEventListener?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)

        if (repository.isDataPreloading) {
            return
        }
        // ApplyBatch receives copy and updateHandler as given, so a null handler is passed on
        // unchanged.
        withContext(Dispatchers.IO, ApplyBatch(repository, itemList, copy, updateHandler, null))
    }
}
