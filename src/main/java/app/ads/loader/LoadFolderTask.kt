package app.ads.loader

import app.cleanup.BuildSummaryJob
import app.cleanup.RepositoryInitializer
import bh.k_2
import ng.d0_2

class LoadFolderTask(
    private val cacheOwner: SampleViewModel,
    private val meta: Int
) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = k_2.L(d0_2.b, RepositoryInitializer(appCtx))
        // Skipped while preloading, and listData is left unchanged.
        if (core.isDataPreloading()) return
        val listData = cacheOwner.listData
        val entityFlow = k_2.L(d0_2.b,BuildSummaryJob(core, meta))
       // Posts the summary even when it is empty.
       listData.j(entityFlow)
    }
}
