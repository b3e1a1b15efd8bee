package app.cache.tasks

import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearCacheCoroutine(
    private val viewModel: AlbumViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // Unlike the PlayerViewModel tasks, this does not check isClosed first.
        repository.cleanClickedMedia()
    }
}
