package app.cache.tasks

import app.cleanup.GalleryRepository
import app.cleanup.MediaQueryJob
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postThirdStatus(viewModel: AlbumViewModel) {
    val albumsStatus = viewModel.albumsState
    val repository = withContext(Dispatchers.IO,
        RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
    // This feeds albumsState like postSecondStatus, but from MediaQueryJob rather than
    // FeaturedMediaLoader, built on IO as Room refuses queries on the main thread.
    albumsStatus.setValue(withContext(Dispatchers.IO) { MediaQueryJob(repository).query() })
}
