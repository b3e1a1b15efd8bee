/*
 * Gets the gallery repository on IO, then feeds the item list and the callback to the
 * ProcessListItems step.
 */
package app.cache

import kotlin.coroutines.Continuation

import android.app.Application
import app.cleanup.MediaEventListener
import app.cleanup.GalleryRepository
import app.cleanup.ProcessListItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoreListJob(
    private val viewModel: PlaylistViewModel,
    private val items: List<MediaItem>,
    private val callback: MediaEventListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val app = viewModel.getApplication<Application>()
    // The repository has to exist before isDataPreloading can be asked. So this lookup always
    // runs, even when the list is then skipped.
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    // The whole list is skipped during preloading; otherwise ProcessListItems and callback run on
    // IO.
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO, ProcessListItems(repo, items, callback, null))
    }
    }
}
