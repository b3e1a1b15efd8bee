/*
 * A plain suspend function rather than a job class. It gets the repository on IO, then runs
 * ReplaceItems with the new name, the items and the listener on IO. While the repository is
 * preloading, it returns without doing anything.
 */
package app.cache

import android.app.Application
import app.cleanup.MediaEventListener
import app.cleanup.GalleryRepository
import app.cleanup.ReplaceItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renameItemJob(
    viewModel: PlaylistViewModel,
    newName: String,
    items: List<MediaItem>,
    listener: MediaEventListener
) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO, ReplaceItems(repo, newName, items, listener, null))
    }
}
