/*
 * Hands a folder and a list of media items to SyncItems on Dispatchers.IO and reports the two
 * lists it returns to the page callback's onMediaMoved. The repository is set up first, and if it
 * is preloading, the job stops before SyncItems runs.
 */
package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.page.PageResultSink
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.SyncItems
import app.media.clean.Album
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplitTracksJob(
    private val viewModel: MediaLibraryViewModel,
    private val folder: Album,
    private val tracks: MutableList<MediaItem>,
    private val callback: PageResultSink,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repo.isDataPreloading()) return
        // The result is read as a list of lists. Fewer than two entries makes the indexing below
        // throw, and any entries beyond the second are ignored.
        val result = withContext(Dispatchers.IO, SyncItems(repo, folder, tracks, null, null)) as List<List<MediaItem>>
        val added = result[0]
        // The first list is passed as added and the second as deleted. The callback must implement
        // MultiTypeListener, or the cast fails after SyncItems has already run.
        val deleted = result[1]
        (callback as MultiTypeListener).onMediaMoved(added, deleted)
    }
}
