/*
 * Builds a snapshot from the gallery repository and publishes it to the view model's
 * resultLiveData. Repository setup and snapshot building run one after the other on
 * Dispatchers.IO, and each withContext suspends until its block has finished.
 */
package app.cache

import android.app.Application
import app.cleanup.BuildSnapshot
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumsLiveLoader(
    private val viewModel: PlaylistViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val output = viewModel.resultLiveData
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        val snapshot = withContext(Dispatchers.IO, BuildSnapshot(repo, null))
        // This runs after withContext has returned, so the value is set on the dispatcher that
        // started this job, not on the IO thread.
        output.setValue(snapshot)
    }
}
