package app.ads.loader

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheTask(
    private val cacheOwner: BaseViewModel
) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = withContext(Dispatchers.IO, RepositoryInitializer(appCtx))
        // Unlike the other tasks, this clears even while the repository is preloading.
        core.clearAll()

    }
}
