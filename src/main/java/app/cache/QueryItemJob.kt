package app.cache

import androidx.lifecycle.o0_2
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun queryItemJob(viewModel: PlaylistViewModel, folderPath: String) {
    val app = viewModel.application
    val repo = withContext(Dispatchers.IO) {
        RepositoryInitializer.Companion.from(app)
    }
    if (!repo.isDataPreloading()) {
        // The target is read before the query. The result, which may be null, goes to j after
        // returning from IO.
        val result: o0_2<MediaItem?> = viewModel.loadingLiveData
        val data = withContext(Dispatchers.IO) {
            repo.queryItem(folderPath)
        }
        result.j(data)
    }
}
