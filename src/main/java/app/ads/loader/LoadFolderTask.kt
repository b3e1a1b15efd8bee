package app.ads.loader

import app.cleanup.BuildSummaryJob
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadFolderTask(
    private val cacheOwner: SampleViewModel,
    private val meta: Int
) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = withContext(Dispatchers.IO, RepositoryInitializer(appCtx))
        // Skipped while preloading, and listData is left unchanged.
        if (core.isDataPreloading()) return
        val listData = cacheOwner.listData
        val entityFlow = withContext(Dispatchers.IO,BuildSummaryJob(core, meta))
       // Posts the summary even when it is empty.
       listData.j(entityFlow)
    }
}
