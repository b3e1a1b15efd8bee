package app.cache

import android.app.Application
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.ReloadTracksJob(tracks: MutableList<MediaItem>) {
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    // There is no preloading check, and insertItems runs on the caller's dispatcher rather than
    // IO.
    repo.insertItems(tracks)
}
