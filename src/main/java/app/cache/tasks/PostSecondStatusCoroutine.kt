package app.cache.tasks

import app.cleanup.FeaturedMediaLoader
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostSecondStatusCoroutine(
    private val viewModel: AlbumViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val albumsStatus = viewModel.albumsState
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // This shares albumsState with postThirdStatus, which feeds it MediaQueryJob's result
        // instead. Room refuses queries on the main thread, so the feed is built on IO.
        albumsStatus.setValue(withContext(Dispatchers.IO) { FeaturedMediaLoader(repository).load() })
    }
}
