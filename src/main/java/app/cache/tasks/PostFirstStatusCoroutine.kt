package app.cache.tasks

import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.loadFirstPage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostFirstStatusCoroutine(
    private val viewModel: AlbumViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mediaStatus = viewModel.mediaState
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // This feeds mediaState, while the second and third status tasks feed albumsState. Room
        // refuses queries on the main thread, so the groups are built on IO.
        mediaStatus.setValue(withContext(Dispatchers.IO) { repository.loadFirstPage() })
    }
}
