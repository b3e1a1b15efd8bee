package app.cache

import android.app.Application
import app.cleanup.BuildSnapshot
import app.cleanup.RepositoryInitializer
import app.cleanup.ScanJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistViewModel.ModeListPoster(mode: Int) {
    val output = updateLiveData
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    // Every nonzero mode sends the BuildSnapshot result, and only mode 0 runs ScanJob. Both go to
    // updateLiveData.
    if (mode != 0) {
        val counts = withContext(Dispatchers.IO) { BuildSnapshot(repo) }
        output.j(counts)
    } else {
        val sync = withContext(Dispatchers.IO) { ScanJob(repo) }
        output.j(sync)
    }
}
