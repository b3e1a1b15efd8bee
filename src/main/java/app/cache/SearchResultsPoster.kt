/*
 * Runs NamedItemJob with the given query on Dispatchers.IO and posts its result to the view
 * model's errorLiveData. The repository is set up first, and no preloading check is made.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.NamedItemJob
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchResultsPoster(
    private val viewModel: PlaylistViewModel,
    private val query: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val output = viewModel.errorLiveData
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        val data = withContext(Dispatchers.IO, NamedItemJob(repo, query, null))
        // The value is set after the IO work has finished, back on the dispatcher that invoked
        // this job.
        output.setValue(data)
    }
}
