/*
 * Fetches media on IO through LoadById using sortBy and publishes the result through
 * itemsLiveData, after countItemTypes has processed it. With isPaginate set and a non-empty
 * result, a second CountResult replaces it, holding only the page that MediaSorter.sort picks from
 * the full list. Observers therefore get the full list first, then the page. While the repository
 * is preloading, nothing is fetched or published.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.LoadById
import app.cleanup.RepositoryInitializer
import app.cache.MediaSorter
import app.media.clean.CountResult
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load media items and publish them, optionally paginated
 */
class LoadAlbumsCoroutine(
    private val viewModel: PlaylistViewModel,
    private val sortBy: Int,
    private val isPaginate: Boolean,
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
        // Fetch all mediaItems
        val mediaItems =
            withContext(Dispatchers.IO, LoadById(repository, sortBy, null)) as List<MediaItem>
        val fetchedItems = ArrayList(mediaItems)
        var mediaState = CountResult(fetchedItems, mediaItems, 3)
        viewModel.countItemTypes(
            fetchedItems,
            mediaState
        )
        // Paginate mediaItems
        val mediaLiveData = viewModel.itemsLiveData
        // setValue needs the main thread. The code reaches it on the caller's context after the IO
        // switch, not on the IO dispatcher.
        mediaLiveData.setValue(mediaState)
        if (isPaginate) {
            // With no items, pagination is skipped and the full, empty result remains the
            // published value.
            if (fetchedItems.size > 0) {
                // page and size go unchanged to MediaSorter.sort. Their range is not checked here.
                val paginatedItems = MediaSorter.sort(page, size, fetchedItems)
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
