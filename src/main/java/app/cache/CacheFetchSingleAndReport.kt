/*
 * Loads the repository on IO and, unless it is preloading, runs FetchWithTwoKeys for one media
 * item with the name and value strings. Any non-null result is reported to the ItemChangeListener.
 */
package app.cache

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

class CacheFetchSingleAndReport(
    private val viewModel: MediaLibraryViewModel,
    private val mediaItem: MediaItem,
    private val name: String,
    private val value: String,
    private val listener: ItemChangeListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        // A null result is dropped, so onItemChanged fires only when an item comes back. The
        // callback runs in the caller's context after the IO block has returned.
        withContext(Dispatchers.IO, FetchWithTwoKeys(repository, mediaItem, name, value, null))?.let {
            item -> listener.onItemChanged(item)
        }
    }
}
