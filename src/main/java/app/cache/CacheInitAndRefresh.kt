package app.cache

import app.cleanup.RepositoryInitializer
import app.cleanup.UpdateItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheInitAndRefresh(pages: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // Updates even while preloading, since no isDataPreloading check guards it.
    withContext(Dispatchers.IO, UpdateItems(repository, pages))
}
