/*
 * Coroutine body for a DerivedViewModel: it resolves the repository on IO, does nothing while it
 * preloads, and otherwise sets liveState to the value that AlbumScanTask builds from the string
 * and the two ints.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.AlbumScanTask
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemsLiveTask(
    private val cacheOwner: DerivedViewModel,
    private val modelView: String,
    private val pos1: Int,
    private val duration: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /** Runs the album scan in the background and posts its result to the view model. */
    override suspend fun invoke(scope: CoroutineScope) {
        val appCtx = cacheOwner.getApplication<Application>()
        val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (core.isDataPreloading()) return
        val liveState = cacheOwner.liveState
        // AlbumScanTask is built and then invoked inside the IO lambda, so withContext returns the
        // scan's result rather than the task object.
        val entityFlow = withContext(Dispatchers.IO) { AlbumScanTask(core, modelView, pos1, duration)() }
        liveState.setValue(entityFlow)
    }
}
