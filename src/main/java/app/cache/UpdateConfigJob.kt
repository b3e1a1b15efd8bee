/*
 * Gets the gallery repository on IO. When it is not preloading, it runs BatchInsertJob on IO with
 * the album, the items and the view model's progressHolder. While preloading, nothing runs.
 */
package app.cache

import kotlin.coroutines.Continuation

import android.app.Application
import app.cleanup.BatchInsertJob
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.media.clean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateConfigJob(
    private val viewModel: PlaylistViewModel,
    private val group: Album,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    if (!repo.isDataPreloading()) {
        // progressHolder is read on the caller's context before the switch to IO and is passed on
        // as it is. During preloading it is never read.
        val progress = viewModel.progressHolder
        withContext(Dispatchers.IO, BatchInsertJob(repo, group, items, progress, null))
    }
}
}
