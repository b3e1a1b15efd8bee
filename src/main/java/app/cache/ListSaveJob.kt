package app.cache

import android.app.Application
import app.adapter.MultiTypeListener
import app.callback.PageResultSink
import app.cleanup.MergeItems
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MediaLibraryViewModel.ListSaveJob(tracks: MutableList<MediaItem>, callback: PageResultSink) {
    val ctx = getApplication<Application>()
    val repo = withContext(Dispatchers.IO) { RepositoryInitializer(ctx) }
    // While preloading this returns early, so onMediaAdded is not called for this request.
    if (repo.isDataPreloading()) return
    // The callback must also be a MultiTypeListener, or the cast after this throws.
    val deleted = withContext(Dispatchers.IO) {
        MergeItems(repo, tracks, null)
    }
    (callback as MultiTypeListener).onMediaAdded(deleted)
}
