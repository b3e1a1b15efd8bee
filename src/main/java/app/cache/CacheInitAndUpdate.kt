package app.cache

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cacheInitAndUpdate(pages: List<Any>, sections: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // There is no preloading check, and this runs on the caller's dispatcher.
    repository.updateItems(pages, sections)
}
