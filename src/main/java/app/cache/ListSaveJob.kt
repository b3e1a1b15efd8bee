/*
 * Hands a list of media items to MergeItems on Dispatchers.IO and reports the list that MergeItems
 * returns to the page callback. The repository is set up first, and if it is still preloading, the
 * job ends without calling MergeItems or the callback.
 */
package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.page.PageResultSink
import app.cleanup.GalleryRepository
import app.cleanup.MergeItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListSaveJob(
    private val viewModel: MediaLibraryViewModel,
    private val tracks: MutableList<MediaItem>,
    private val callback: PageResultSink,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repo.isDataPreloading()) return
        // The callback must also implement MultiTypeListener. The returned list goes to its
        // onMediaAdded, and a callback of any other type fails the cast after the merge has
        // already run.
        val deleted = withContext(Dispatchers.IO, MergeItems(repo, tracks, null, null)) as List<MediaItem>
        (callback as MultiTypeListener).onMediaAdded(deleted)
    }
}
