package app.cache

import app.adapter.MultiTypeListener
import app.cleanup.RepositoryInitializer
import app.cleanup.SyncItems
import app.media.clean.Album
import app.page.PageResultSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cacheFetchAndDispatch(query: Album, pages: List<Any>, listener: PageResultSink) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    if (repository.isDataPreloading()) return
    // The result holds two lists: index 0 and index 1
    val pair = withContext(Dispatchers.IO, SyncItems(repository, query, pages, progressHolder))
    val first = pair[0]
    val second = pair[1]
    // listener must implement MultiTypeListener, or this cast throws ClassCastException after the
    // sync has already run.
    val multiTypeListener = listener as MultiTypeListener
    // Runs on the caller's dispatcher, since withContext has returned.
    multiTypeListener.onMediaMoved(first, second)
}
