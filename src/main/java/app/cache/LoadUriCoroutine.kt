/*
 * Resolves a single media item from uri and type with UriLoadTask on the IO dispatcher, then
 * publishes it through statusLiveData. This happens even while the repository is preloading.
 */
package app.cache

import android.app.Application
import android.net.Uri
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.UriLoadTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load a media item by uri and publish it
 */
class LoadUriCoroutine(
    private val viewModel: StatusViewModel,
    private val uri: Uri,
    private val type: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mediaLiveData = viewModel.statusLiveData
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // Runs even while the repository is preloading.
        val item = withContext(Dispatchers.IO) {
            // UriLoadTask is built and invoked inside the IO block, so the lookup stays off the
            // caller's thread.
            UriLoadTask(repository, uri, type)()
        }
        // Whatever UriLoadTask returns is posted as it is, with no check on it first.
        mediaLiveData.setValue(item)
    }
}
