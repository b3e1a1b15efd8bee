package app.cache.tasks

import app.livedata.GalleryLiveData
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.media.clean.MediaItem
import java.util.Collections

class FindPageIndexCoroutine(
    private val viewModel: PlayerViewModel,
    private val pageIndex: Int,
    private val target: MediaItem?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication(), null) as suspend CoroutineScope.() -> GalleryRepository)
        // The clean group's bucket as the last getMediaPage (removeItemAt) filled it.
        val list = repository.repository.mediaQuery.bucketStore[pageIndex]
        // Post the position of the target in the page, or 0 when it is not found.
        target?.run {
            // binarySearch needs the page sorted by COMPARATOR; a negative result means the
            // target is absent.
            val foundIndex = Collections.binarySearch(list, this, MediaItem.COMPARATOR)
            if (foundIndex >= 0) {
                GalleryLiveData.detailPosition.setValue(foundIndex)
            } else {
                GalleryLiveData.detailPosition.setValue(0)
            }
        }
        GalleryLiveData.detailItems.setValue(list)
    }
}
