package app.cache

import app.adapter.MultiTypeListener
import app.cleanup.ApplyFilters
import app.cleanup.RepositoryInitializer
import app.page.PageResultSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheFetchAndEmit(pages: List<Any>, query: PageResultSink) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    if (repository.isDataPreloading()) return
    val sorted = withContext(Dispatchers.IO, ApplyFilters(repository, pages))
    // query must implement MultiTypeListener, or this throws ClassCastException; onMediaLoaded
    // then runs on the caller's dispatcher.
    val multiTypeListener = query as MultiTypeListener
    multiTypeListener.onMediaLoaded(sorted)
}
