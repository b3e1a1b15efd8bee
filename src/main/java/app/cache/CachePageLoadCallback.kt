/*
 * Loads the repository on IO and, unless it is preloading, queries albums with the Int query and
 * the sort settings. It wraps them in AlbumData, lets PlaylistViewModel.fillAlbumData populate it,
 * and publishes the result through mediaItemsLiveData.
 */
package app.cache

import album.AlbumData
import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.sort.SortSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CachePageLoadCallback(
    private val viewModel: PlaylistViewModel,
    private val request: SortSettings,
    private val query: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) return
        // queryMedia is called directly rather than inside withContext, so it runs in the caller's
        // context. Its result is cast unchecked to List<Album>.
        val data = repository.queryMedia(query, 1, request) as List<Album>
        val result = AlbumData(data)
        PlaylistViewModel.fillAlbumData(data, result)
        // The value is set only after fillAlbumData has finished with result, so observers receive
        // the filled object.
        viewModel.mediaItemsLiveData.value = result
    }
}
