package app.cache

import android.app.Application
import app.cleanup.BatchInsertJob
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.TrackSyncJob(album: Album, tracks: MutableList<MediaItem>) {
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    // While the repository is preloading this returns at once, so these tracks are not inserted by
    // this call.
    if (repo.isDataPreloading()) return
    withContext(Dispatchers.IO) { BatchInsertJob(repo, album, tracks, null) }
}
