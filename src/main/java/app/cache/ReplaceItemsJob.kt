/*
 * Gets the gallery repository and passes the items to onMediaListUpdated, with no preloading
 * check.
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

class ReplaceItemsJob(
    private val viewModel: PlaylistViewModel,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        // Only this lookup runs on IO. onMediaListUpdated then runs on the caller's dispatcher and
        // gets a new ArrayList copy, so later changes to the caller's list do not reach it.
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // Each item replaces the entry it matches in the repository's sorted lists.
        repo.onMediaListUpdated(ArrayList(items))
    }
}
