package app.cleanup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Moves the repository read onto the IO dispatcher, off the caller's thread.
 */
suspend fun GalleryRepository.fetchById(key: Int) =
    withContext(Dispatchers.IO) {
        repository.getAlbumItem(key)
    }
