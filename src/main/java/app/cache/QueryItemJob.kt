/*
 * Runs queryItem for a folder path on the gallery repository and publishes the result, which may
 * be null, to the view model's loadingLiveData. The repository lookup and the query both run on
 * IO. The LiveData write happens back on the caller's context. While the repository is preloading,
 * nothing is queried or published.
 */
package app.cache

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.queryItem
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryItemJob(
    private val viewModel: PlaylistViewModel,
    private val folderPath: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (!repo.isDataPreloading()) {
            // The target is read before the query. The result, which may be null, goes to loadingLiveData after
            // returning from IO.
            val result: MutableLiveData<Any?> = viewModel.loadingLiveData
            val data = withContext(Dispatchers.IO) {
                repo.queryItem(folderPath)
            }
            // setValue must be called on the main thread, so this job has to be launched from a
            // main-thread dispatcher.
            result.setValue(data)
        }
    }
}
