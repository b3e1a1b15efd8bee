/*
 * Posts one of two repository results to updateLiveData, chosen by mode: BuildSnapshot for any
 * non-zero mode and ScanJob for zero. There is no preloading check, so a result is posted either
 * way.
 */
package app.cache

import android.app.Application
import app.cleanup.BuildSnapshot
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.ScanJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModeListPoster(
    private val viewModel: PlaylistViewModel,
    private val mode: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val output = viewModel.updateLiveData
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        // For example, mode 1 or -1 takes the snapshot branch, and only 0 takes the scan branch.
        if (mode != 0) {
            val counts = withContext(Dispatchers.IO, BuildSnapshot(repo, null))
            output.setValue(counts)
        } else {
            val sync = withContext(Dispatchers.IO, ScanJob(repo, null))
            output.setValue(sync)
        }
    }
}
