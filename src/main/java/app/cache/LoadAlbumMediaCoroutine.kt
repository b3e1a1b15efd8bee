/*
 * Loads one album's media on IO and publishes a CountResult through itemsLiveData, after
 * countItemTypes has processed it. When paginate is set and the album is not empty, a second
 * CountResult follows holding only the page that MediaSorter.sort returns. That result still
 * carries the full list as its second argument. Observers therefore see the whole album first,
 * then the page. Nothing is published while the repository is preloading.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cache.MediaSorter
import app.media.clean.Album
import app.media.clean.CountResult
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load the media of an album and publish them, optionally paginated
 */
class LoadAlbumMediaCoroutine(
    private val viewModel: PlaylistViewModel,
    private val albumId: Album,
    private val paginate: Boolean,
    private val page: Int,
    private val size: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)

        if (repository.isDataPreloading) {
            return
        }

        // Load mediaItems
        val mediaItems =
            withContext(Dispatchers.IO) { repository.repository.getAlbumMedia(albumId) as List<MediaItem> }
        // A separate copy is kept, so the list first handed to countItemTypes is not the one
        // returned from the repository.
        val fetchedItems = ArrayList(mediaItems)
        var mediaState = CountResult(fetchedItems, mediaItems, 3)
        viewModel.countItemTypes(
            fetchedItems,
            mediaState
        )
        val mediaLiveData = viewModel.itemsLiveData
        // LiveData.setValue must run on the main thread. After withContext returns, execution is
        // back on the caller's context, so the caller must be on the main thread.
        mediaLiveData.setValue(mediaState)

        // Paginate mediaItems
        if (paginate) {
            // An empty album skips pagination. The earlier publish of the empty full list then
            // stays as the last value.
            if (fetchedItems.size > 0) {
                val paginatedItems = MediaSorter.sort(page, size, fetchedItems)
                // The second argument stays mediaItems, so the paged result still holds the
                // unpaged list alongside the page.
                mediaState =
                    CountResult(paginatedItems, mediaItems, 3)
                viewModel.countItemTypes(
                    paginatedItems,
                    mediaState
                )
                mediaLiveData.setValue(mediaState)
            }
        }
    }
}
