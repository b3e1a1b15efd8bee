package app.cache

import app.cleanup.RefreshItem
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cacheWarmupAndPush(query: Album) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // While data is preloading the refresh is dropped, not queued; nothing here retries it.
    if (repository.isDataPreloading()) return
    withContext(Dispatchers.IO, RefreshItem(repository, query))
}
