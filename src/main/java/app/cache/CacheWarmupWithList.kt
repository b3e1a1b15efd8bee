package app.cache

import app.cleanup.ClearItems
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheWarmupWithList(pages: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // Skipped entirely during preloading; these pages are not cleared later by this function.
    if (repository.isDataPreloading()) return
    withContext(Dispatchers.IO, ClearItems(repository, pages))
}
