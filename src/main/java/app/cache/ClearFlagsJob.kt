/*
 * Sets recycled to false on every given item, then gets the gallery repository on the IO
 * dispatcher and hands the same items to UpdateItems, also on IO, to store the change.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.UpdateItems
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearFlagsJob(
    private val domain: List<MediaItem>,
    private val viewModel: PlaylistViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Flags are cleared in memory before persisting, so they stay cleared even if the restore
        // later throws.
        for (item in domain) {
            item.recycled = false
        }
        val app = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // This runs only after the loop, so UpdateItems always sees items whose recycled is
        // already false. No isDataPreloading check is made, so the update runs whatever the
        // repository's load state.
        withContext(Dispatchers.IO, UpdateItems(repo, domain, null))
    }
}
