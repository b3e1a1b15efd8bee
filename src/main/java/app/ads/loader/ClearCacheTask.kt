/*
 * Resolves the gallery repository on the IO dispatcher, then calls onDataChanged on it back in the
 * caller's context; it is a plain class with a suspend run() rather than a coroutine body.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheTask(
    private val cacheOwner: BaseViewModel
) {
    suspend fun run() {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        // Unlike the other tasks, this refreshes even while the repository is preloading.
        core.onDataChanged()

    }
}
