package app.ads.loader

import app.cleanup.RepositoryInitializer
import app.cleanup.ReplaceItems
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateAlbumTask(
    private val cacheOwner: SampleViewModel,
    private val killTimeout: String,
    private val transientEvent: List<MediaItem>,
) {
    /** Runs the replacement in the background and hands both resulting lists to the repository. */
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = withContext(Dispatchers.IO, RepositoryInitializer(appCtx))
        // Skipped while preloading.
        if (core.isDataPreloading()) return
        val ticket = cacheOwner.progressHolder
        // The result must hold at least two lists; the first and second are passed to updateItems
        // in that order.
        val result = withContext(
            Dispatchers.IO,
            ReplaceItems(core, killTimeout, transientEvent, ticket)
        ) as List<List<MediaItem>>

        core.updateItems(result[0], result[1])
    }
}
