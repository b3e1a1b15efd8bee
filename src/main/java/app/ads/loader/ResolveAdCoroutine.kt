/*
 * Builds the gallery repository on the IO dispatcher, then, unless it is still preloading, runs
 * FetchWithTwoKeys on IO with the item, new name and new path, and passes a non-null result to the
 * listener.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.FetchWithTwoKeys
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.events.ItemChangeListener
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** FileOperationsViewModel.renameItem: renames the item's file and tells the listener (as CacheFetchSingleAndReport does). */
class ResolveAdCoroutine(
    private val viewModel: FileOperationsViewModel,
    private val item: MediaItem,
    private val newName: String,
    private val newPath: String,
    private val listener: ItemChangeListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // While preloading, nothing is renamed and the listener hears nothing.
        if (repository.isDataPreloading()) return
        // A null result skips the listener; otherwise onItemChanged runs after withContext
        // returns, back on the caller's dispatcher.
        withContext(Dispatchers.IO, FetchWithTwoKeys(repository, item, newName, newPath, null))?.let {
            renamed -> listener.onItemChanged(renamed)
        }
    }
}
