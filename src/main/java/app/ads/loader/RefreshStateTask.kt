package app.ads.loader

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStateTask(
    private val cacheOwner: SampleViewModel


) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication()
        val core = withContext(Dispatchers.IO, RepositoryInitializer(appCtx))
        if (core.isDataPreloading()) return

        // Skipped while preloading; the return value is discarded.
        withContext(Dispatchers.IO,ClearCoroutine(core))
    }
}
