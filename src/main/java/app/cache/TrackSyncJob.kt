/*
 * Adds a list of media items to an album through BatchInsertJob on Dispatchers.IO once the
 * repository has been set up and is not preloading.
 */
package app.cache

import android.app.Application
import app.cleanup.BatchInsertJob
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrackSyncJob(
    private val viewModel: MediaLibraryViewModel,
    private val album: Album,
    private val tracks: MutableList<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repo.isDataPreloading()) return
        // The job's result is discarded and nothing is posted, but invoke still suspends until the
        // insert has finished, so a caller that awaits this job sees the insert done.
        withContext(Dispatchers.IO, BatchInsertJob(repo, album, tracks, null, null))
    }
}
