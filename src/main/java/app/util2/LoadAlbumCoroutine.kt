/*
 * Loads albums for the given SortSettings and publishes them to albumLiveData.
 * RepositoryInitializer builds the repository on Dispatchers.IO, the repository is queried, and
 * the result is wrapped in AlbumData and filled by PlaylistViewModel before it is posted.
 */
package app.util2

import android.app.Application
import app.cache.PlaylistViewModel
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.sort.SortSettings
import album.AlbumData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAlbumCoroutine(
    private val viewModel: SortViewModel,
    private val request: SortSettings,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)

        // While data is still preloading, nothing is queried and albumLiveData keeps its
        // previous value.
        if (repo.isDataPreloading) return

        val items = repo.queryMedia(31, 1, request) as List<Album>
        val album = AlbumData(items)

        PlaylistViewModel.fillAlbumData(items, album)
        // LiveData.value may only be set on the main thread. After withContext the code is back on
        // the launching dispatcher, so this block must be launched on main.
        viewModel.albumLiveData.value = album

    }
}
