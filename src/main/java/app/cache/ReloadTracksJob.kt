/*
 * Passes a list of media items to the repository's insertItems once the repository has been set up
 * on Dispatchers.IO.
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

class ReloadTracksJob(
    private val viewModel: MediaLibraryViewModel,
    private val tracks: MutableList<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        // This call is not wrapped in withContext(Dispatchers.IO), and there is no preloading
        // check before it.
        repo.insertItems(tracks)
    }
}
