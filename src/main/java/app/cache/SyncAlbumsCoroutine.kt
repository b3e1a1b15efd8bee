/*
 * Obtains the repository on IO, then passes the albums and listener to loadMedia on the caller's
 * context. It does nothing while the repository is preloading. In that case the listener is never
 * handed to the repository, so it gets no events from this call.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hand the given albums and listener to the repository unless it is still preloading
 */
class SyncAlbumsCoroutine(
    private val viewModel: PlaylistViewModel,
    private val itemList: List<Album>,
    private val updateHandler: MediaEventListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)

        if (repository.isDataPreloading) {
            return
        }

        // Unlike the fetches elsewhere, loadMedia is not wrapped in withContext, so it starts on
        // the caller's context.
        repository.loadMedia(
            itemList,
            updateHandler
        )
    }
}
