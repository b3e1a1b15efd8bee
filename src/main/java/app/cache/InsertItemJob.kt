/*
 * Calls renameItem on the gallery repository for one item and the given folder path. Both the
 * repository lookup and the call run on IO. There is no preloading check.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.renameItem
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertItemJob(
    private val viewModel: PlaylistViewModel,
    private val item: MediaItem,
    private val folderPath: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    // The call sits in its own IO block, so invoke suspends until renameItem has finished.
    withContext(Dispatchers.IO) {
        repo.renameItem(item, folderPath)
    }
}
}
