/*
 * Loads the repository on IO and, unless it is preloading, merges the items through MergeItems
 * with the given MediaEventListener. It then passes the merged list to the sink's onMediaAdded.
 * Two callbacks take part: query goes into the merge step, and listener receives the final list.
 */
package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.cleanup.GalleryRepository
import app.cleanup.MediaEventListener
import app.cleanup.MergeItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import app.page.PageResultSink
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheFetchAndPublish(
    private val viewModel: PlaylistViewModel,
    private val pages: List<MediaItem>,
    private val query: MediaEventListener,
    private val listener: PageResultSink,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        // The block's result is cast unchecked to List<MediaItem>, so element types are not
        // verified at this point.
        val merged = withContext(Dispatchers.IO, MergeItems(repository, pages, query, null)) as List<MediaItem>
        val multiTypeListener = listener as MultiTypeListener
        // listener must also implement MultiTypeListener, or the cast above throws
        // ClassCastException.
        multiTypeListener.onMediaAdded(merged)
    }
}
