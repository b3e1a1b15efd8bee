package app.ads.loader

import android.app.Application
import android.net.Uri
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Finds a camera capture by its uri among the items of its album (the whole library without an
 * album path) and publishes the start index with the items on the view model's operations.
 */
class LoadAdFromUriCoroutine(
    private val viewModel: FileOperationsViewModel,
    private val uri: Uri,
    private val albumPath: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        val found = withContext(Dispatchers.IO) { repository.repository.findItemPosition(uri, albumPath) }
        viewModel.operations.value = found
    }
}
