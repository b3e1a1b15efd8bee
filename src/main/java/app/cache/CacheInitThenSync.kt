package app.cache

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.cacheInitThenSync(pages: List<Any>) {
    val repository = withContext(Dispatchers.IO, RepositoryInitializer(getApplication()))
    // There is no preloading check, and insertItems runs on the caller's dispatcher, not IO.
    repository.insertItems(pages)
}
