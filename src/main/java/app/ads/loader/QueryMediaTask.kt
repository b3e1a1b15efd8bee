/*
 * Resolves the repository on IO and, unless it is preloading, runs ReplaceItems on IO with the
 * string, the item list and the view model's progressHolder; nothing is posted from here.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.ReplaceItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryMediaTask(
    private val cacheOwner: SampleViewModel,
    private val entityQuery: String,
    private val worker: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (core.isDataPreloading()) return

        // progressHolder is read on the caller's dispatcher and passed into the job, and whatever
        // ReplaceItems returns is discarded.
        val ticket = cacheOwner.progressHolder
        withContext(Dispatchers.IO, ReplaceItems(core, entityQuery, worker, ticket, null))
    }
}
