package app.cache.tasks

import app.cleanup.ClickedMediaCleaner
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
        // Unlike the PlayerViewModel tasks, this does not check isDataPreloading first. Room
        // refuses queries on the main thread, so the cleaner runs on IO.
        withContext(Dispatchers.IO) { ClickedMediaCleaner(repository).clean() }
    }
}
