package app.cache

import android.app.Application
import app.cleanup.RepositoryInitializer
import app.cleanup.ScanJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.GenresPoster() {
    val output = statusLiveData
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    // This is the same ScanJob as mode 0 in ModeListPoster, but it goes to statusLiveData.
    val sync = withContext(Dispatchers.IO) { ScanJob(repo) }
    output.j(sync)
}
