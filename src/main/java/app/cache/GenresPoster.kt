/*
 * Runs ScanJob against the gallery repository on Dispatchers.IO and posts its result to the view
 * model's statusLiveData. No preloading check is made, so this runs whatever state the repository
 * is in.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.ScanJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenresPoster(
    private val viewModel: PlaylistViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val output = viewModel.statusLiveData
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        val sync = withContext(Dispatchers.IO, ScanJob(repo, null))
        // This runs after the IO block has finished, on the dispatcher that invoked this job.
        output.setValue(sync)
    }
}
