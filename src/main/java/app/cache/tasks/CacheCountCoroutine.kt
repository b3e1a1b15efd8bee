/*
 * Counts the images and videos among the repository items from from to to, and posts a CountResult
 * with the items and both counts to errorState, unless the repository is still preloading.
 */
package app.cache.tasks

import app.media.clean.CountResult
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.loadRange
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.clean.ImageItem
import app.media.clean.ListItem
import app.media.clean.VideoItem

class CacheCountCoroutine(
    private val viewModel: PlayerViewModel,
    private val from: Int,
    private val to: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repository.isDataPreloading()) {
            return
        }
        val items = mutableListOf<ListItem>()
        items.addAll(repository.loadRange(from, to) as List<ListItem>)
        val result = CountResult(items)
        var imageCount = 0
        var videoCount = 0
        // Items that are neither ImageItem nor VideoItem stay in the result's list but add to
        // neither count. For example, two images, one video and one other item give imageCount 2
        // and videoCount 1.
        for (item in items) {
            when (item) {
                is ImageItem -> ++imageCount
                is VideoItem -> ++videoCount
            }
        }
        result.imageCount = imageCount
        result.videoCount = videoCount
        viewModel.errorState.setValue(result)
    }
}
