package app.cache

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheInitThenStore(pages: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // There is no preloading check, and onMediaItemsAdded runs on the caller's dispatcher.
    repository.onMediaItemsAdded(pages)
}
