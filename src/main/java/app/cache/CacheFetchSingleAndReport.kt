package app.cache

import app.cleanup.FetchWithTwoKeys
import app.cleanup.RepositoryInitializer
import app.item.ItemChangeListener
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.cacheFetchSingleAndReport(mediaItem: MediaItem, name: String, value: String, listener: ItemChangeListener) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    if (repository.isDataPreloading()) return
    // When the fetch yields null the listener is not called; otherwise it runs on the caller's
    // dispatcher.
    withContext(Dispatchers.IO, FetchWithTwoKeys(repository, mediaItem, name, value))?.let {
        item -> listener.onItemChanged(item)
    }
}
