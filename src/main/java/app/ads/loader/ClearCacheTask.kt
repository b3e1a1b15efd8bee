package app.ads.loader

import app.cleanup.RepositoryInitializer
import bh.k_2
import ng.d0_2

class ClearCacheTask(
    private val cacheOwner: BaseViewModel
) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = k_2.L(d0_2.b, RepositoryInitializer(appCtx))
        // Unlike the other tasks, this clears even while the repository is preloading.
        core.clearAll()

    }
}
