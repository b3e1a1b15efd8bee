package app.cache

import app.cleanup.ProcessListItems
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheFetchAndApply(pages: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // Skipped while preloading; the pages are dropped here, not processed later.
    if (repository.isDataPreloading()) return
    withContext(Dispatchers.IO, ProcessListItems(repository, pages))
}
