package app.ads.loader

import app.cleanup.BatchUpdateJob
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import bh.k_2
import ng.d0_2

class QueryMediaTask(
    private val cacheOwner: SampleViewModel,
    private val entityQuery: String,
    private val worker: List<Album>
) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = k_2.L(d0_2.b, RepositoryInitializer(appCtx))
        // Skipped while preloading.
        if (core.isDataPreloading()) return

        val ticket = cacheOwner.progressHolder
        // The job's return value is discarded; progress goes through the progress holder.
        k_2.L(d0_2.b, BatchUpdateJob(core,entityQuery, worker, ticket))
    }
}
