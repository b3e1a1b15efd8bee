package app.cache

import app.adapter.MultiTypeListener
import app.cleanup.MediaEventListener
import app.cleanup.MergeItems
import app.cleanup.RepositoryInitializer
import app.page.PageResultSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cacheFetchAndPublish(pages: List<Any>, query: MediaEventListener, listener: PageResultSink) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    if (repository.isDataPreloading()) return
    val merged = withContext(Dispatchers.IO, MergeItems(repository, pages, query))
    // Unless listener implements MultiTypeListener, this throws ClassCastException after the merge
    // has already run.
    val multiTypeListener = listener as MultiTypeListener
    multiTypeListener.onMediaAdded(merged)
}
