/*
 * Calls loadByKey on the gallery repository with an album, a name and a listener, but only when
 * the repository is not preloading.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.cleanup.loadByKey
import app.media.clean.Album
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateItemJob(
    private val viewModel: PlaylistViewModel,
    private val group: Album,
    private val name: String,
    private val listener: MediaEventListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (!repo.isDataPreloading()) {
            // The lookup and loadByKey both run on IO. The isDataPreloading check between them
            // runs on the caller's context.
            withContext(Dispatchers.IO) {
                repo.loadByKey(group, name, listener)
            }
        }
    }
}
