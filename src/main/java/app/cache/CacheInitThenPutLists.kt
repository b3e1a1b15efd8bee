package app.cache

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheInitThenPutLists(pages: List<Any>, sections: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // Runs even during preloading, on the caller's dispatcher rather than IO.
    repository.updateItems(pages, sections)
}
