package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pass a single media item to the repository
 */
class RemoveMediaCoroutine(
    private val viewModel: MediaLibraryViewModel,
    private val mediaItem: MediaItem?
) {

    suspend operator fun invoke() {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO) {
            RepositoryInitializer(app)
        } as GalleryRepository
        // Called on the caller's context, not IO, with no preloading check; a null item is passed
        // through.
        repository.handleItem(mediaItem)
    }
}
