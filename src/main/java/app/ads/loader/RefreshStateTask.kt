/*
 * Resolves the repository on IO and, unless it is preloading, runs ClearCoroutine against it on
 * the IO dispatcher, discarding its result.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshStateTask(
    private val cacheOwner: SampleViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (core.isDataPreloading()) return

        // The cast lets withContext accept ClearCoroutine as its scope-receiving block.
        withContext(Dispatchers.IO, ClearCoroutine(core, null) as suspend CoroutineScope.() -> Any?)
    }
}
