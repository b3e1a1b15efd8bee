package app.cache.tasks

import app.media.clean.CountResult
import app.cleanup.obtainGalleryRepository
import app.media.clean.ImageItem
import app.media.clean.ListItem
import app.media.clean.VideoItem

suspend fun countCache(viewModel: PlayerViewModel, from: Int, to: Int) {
    val repository = obtainGalleryRepository(viewModel.getApplication())
    if (repository.isClosed()) {
        return
    }
    // The loaded range is copied into a new list, so CountResult and the counting loop both use
    // this one list.
    val items = mutableListOf<ListItem>()
    items.addAll(repository.loadRange(from, to))
    val result = CountResult(items)
    var imageCount = 0
    var videoCount = 0
    // Items that are neither ImageItem nor VideoItem go into neither total; an empty range gives 0
    // and 0.
    for (item in items) {
        when (item) {
            is ImageItem -> ++imageCount
            is VideoItem -> ++videoCount
        }
    }
    result.imageCount = imageCount
    result.videoCount = videoCount
    viewModel.errorState.j(result)
}
