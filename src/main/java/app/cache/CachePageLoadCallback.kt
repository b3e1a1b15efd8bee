package app.cache

import album.AlbumData
import app.cleanup.RepositoryInitializer
import app.sort.SortSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cachePageLoadCallback(request: SortSettings, query: Int) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    if (repository.isDataPreloading()) return
    // This query runs on the caller's dispatcher, not IO.
    val data = repository.queryMedia(query, 1, request)
    val result = AlbumData(data)
    // Items are counted before publishing, so observers receive the counted result.
    PlaylistViewModel.countItems(data, result)
    mediaItemsLiveData.value = result
}
