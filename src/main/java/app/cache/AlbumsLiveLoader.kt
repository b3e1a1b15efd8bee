package app.cache

import android.app.Application
import app.cleanup.BuildSnapshot
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.AlbumsLiveLoader() {
    val output = resultLiveData
    val ctx = getApplication<Application>()
    // Repository setup and snapshot building both run on IO, with no preloading check before
    // either.
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    val snapshot = withContext(Dispatchers.IO) { BuildSnapshot(repo) }
    output.j(snapshot)
}
