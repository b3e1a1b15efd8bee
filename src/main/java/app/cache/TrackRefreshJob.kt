package app.cache

import android.app.Application
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.TrackRefreshJob(tracks: MutableList<MediaItem>) {
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    if (repo.isDataPreloading()) return
    // loadMedia runs on the caller's dispatcher, not inside Dispatchers.IO like the setup above.
    repo.loadMedia(tracks, null)
}
