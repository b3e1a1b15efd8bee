/*
 * Gets the gallery repository on IO. Unless it is preloading, the items, the force flag and the
 * listener go to ApplyBatch on IO. During preloading the batch is skipped, not queued for later.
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

class RefreshIfNeededJob(
    private val viewModel: PlaylistViewModel,
    private val items: List<MediaItem>,
    private val force: Boolean,
    private val listener: MediaEventListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // isDataPreloading is read only once, on the caller's context. A preload that starts after
        // this check does not stop the batch.
        if (!repo.isDataPreloading()) {
            withContext(Dispatchers.IO, ApplyBatch(repo, items, force, listener, null))
        }
    }
}
