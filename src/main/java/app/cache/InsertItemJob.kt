package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.renameItem
import app.media.clean.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun insertItemJob(viewModel: PlaylistViewModel, item: MediaItem, folderPath: String) {
    val app = viewModel.getApplication<Application>()
    val repo = withContext(Dispatchers.IO,
        RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
    // Not gated on preloading, so renameItem always runs, on the IO dispatcher.
    withContext(Dispatchers.IO) {
        repo.renameItem(item, folderPath)
    }
}
