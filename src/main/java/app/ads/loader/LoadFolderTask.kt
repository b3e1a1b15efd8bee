/*
 * Builds a summary for the given int key with BuildSummaryJob and sets it on the view model's
 * listData, returning early without posting while the repository is preloading.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.BuildSummaryJob
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFolderTask(
    private val cacheOwner: SampleViewModel,
    private val meta: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (core.isDataPreloading()) return
        val listData = cacheOwner.listData
        // The summary is computed on IO; setValue happens after withContext returns, on the
        // caller's dispatcher.
        val entityFlow = withContext(Dispatchers.IO, BuildSummaryJob(core, meta, null))
       listData.setValue(entityFlow)
    }
}
