/*
 * Obtains the repository on the IO dispatcher and hands the one media item to handleItem on the
 * caller's context. It does not check preloading, and a null item is passed through as it is.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pass a single media item to the repository
 */
class RemoveMediaCoroutine(
    private val viewModel: MediaLibraryViewModel,
    private val mediaItem: MediaItem?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // mediaItem is nullable, so handleItem receives null whenever the caller passed none.
        repository.handleItem(mediaItem)
    }
}
