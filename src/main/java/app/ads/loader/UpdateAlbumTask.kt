/*
 * Coroutine body for a SampleViewModel: it resolves the repository on IO, returns early while it
 * preloads, and otherwise runs BatchUpdateJob on IO with the string, the item list and the view
 * model's progressHolder.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.BatchUpdateJob
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAlbumTask(
    private val cacheOwner: SampleViewModel,
    private val killTimeout: String,
    private val transientEvent: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /** Moves the items into the named album in the background; the move updates the repository's lists. */
    override suspend fun invoke(scope: CoroutineScope) {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (core.isDataPreloading()) return
        // The holder is read before switching to IO, and the job's return value is not used.
        val ticket = cacheOwner.progressHolder
        withContext(
            Dispatchers.IO,
            BatchUpdateJob(core, killTimeout, transientEvent, ticket, null)
        )
    }
}
