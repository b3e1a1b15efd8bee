package app.cache

import app.cleanup.ClearItems
import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cacheInitThenSend(pages: List<Any>, query: MediaEventListener) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // During preloading the clear is skipped and query is never handed to ClearItems.
    if (repository.isDataPreloading()) return
    withContext(Dispatchers.IO, ClearItems(repository, pages, query))
}
