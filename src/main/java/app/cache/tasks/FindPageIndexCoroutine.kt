package app.cache.tasks

import app.cache.live.GalleryLiveData
import app.cleanup.obtainGalleryRepository
import app.media.clean.MediaItem
import app.multimap.WrappedList
import java.util.Collections

suspend fun findPageIndex(viewModel: PlayerViewModel, pageIndex: Int, target: MediaItem?) {
    val repository = obtainGalleryRepository(viewModel.getApplication())
    val albumId = repository.repository.mediaStore.albumPages
    val list = WrappedList(albumId, pageIndex)
    // Post the position of the target in the page, or 0 when it is not found.
    target?.run {
        // binarySearch needs the page sorted by MediaItem.COMPARATOR; a negative result means the
        // target is absent.
        val foundIndex = Collections.binarySearch(list, this, MediaItem.COMPARATOR)
        if (foundIndex >= 0) {
            GalleryLiveData.currentIndex.j(foundIndex)
        } else {
            GalleryLiveData.currentIndex.j(0)
        }
    }
    GalleryLiveData.pageItems.j(list)
}
