package app.ads.loader

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.ReplaceItems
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
    /** Runs the replacement in the background and hands both resulting lists to the repository. */
    override suspend fun invoke(scope: CoroutineScope) {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        // Skipped while preloading.
        if (core.isDataPreloading()) return
        val ticket = cacheOwner.progressHolder
        // The result must hold at least two lists; the first and second are passed to updateItems
        // in that order.
        val result = withContext(
            Dispatchers.IO,
            ReplaceItems(core, killTimeout, transientEvent, ticket, null)
        ) as List<List<MediaItem>>

        core.updateItems(result[0], result[1])
    }
}
