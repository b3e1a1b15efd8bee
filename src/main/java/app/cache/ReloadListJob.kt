package app.cache

import android.app.Application
import app.cleanup.DeleteItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The step form of reloadListJob, as its Java callers launch it: after the write access for a move
 * into private (result 5 of a grid or the timeline), the rows are marked private and the items
 * leave the public lists.
 */
class SelectedItemsJob(
    private val viewModel: PlaylistViewModel,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reloadListJob(viewModel, items)
}

internal suspend fun reloadListJob(viewModel: PlaylistViewModel, items: List<MediaItem>) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    if (!repo.isDataPreloading()) {
        withContext(Dispatchers.IO, DeleteItems(repo, items, null))
        // Runs only after deleteItems returns, back on the caller's dispatcher, and is skipped
        // along with it during preloading.
        viewModel.processMediaList(items)
    }
}
