package app.util2

import app.cache.PlaylistViewModel
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.sort.SortSettings
import album.AlbumData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun SortViewModel.loadAlbumCoroutine(request: SortSettings) {
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)

        // While data is still preloading, nothing is queried and loadAlbumLiveData keeps its
        // previous value.
        if (repo.isDataPreloading) return

        val items = repo.queryMedia(15, 1, request) as List<Album>
        val album = AlbumData(items)

        PlaylistViewModel.countItems(items, album)
        // Setting LiveData.value directly requires the main thread.
        loadAlbumLiveData.value = album

    }
