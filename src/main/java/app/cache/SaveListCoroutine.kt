package app.cache

import android.app.Application
import app.cleanup.DeleteItems
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete the given items in the background and then update the view model
 */
class SaveListCoroutine(
    private val viewModel: MediaLibraryViewModel,
    private val list: List<MediaItem>
) {
    suspend operator fun invoke() {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO) {
            RepositoryInitializer(app)
        } as GalleryRepository
        // Preloading drops the request without touching the view model.
        if (repository.isDataPreloading) {
            return
        }
        // viewModel.deleteItems runs only after DeleteItems returns, and not at all if DeleteItems
        // throws.
        withContext(Dispatchers.IO) {
            DeleteItems(
                repository,
                list
            )
        }
        viewModel.deleteItems(list)
    }
}
