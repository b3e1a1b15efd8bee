package app.ads.loader

import app.cleanup.RepositoryInitializer
import bh.k_2
import ng.d0_2

class RefreshStateTask(
    private val cacheOwner: SampleViewModel


) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = k_2.L(d0_2.b, RepositoryInitializer(appCtx))
        if (core.isDataPreloading()) return

        // Skipped while preloading; the return value is discarded.
        k_2.L(d0_2.b,ClearCoroutine(core))
    }
}
