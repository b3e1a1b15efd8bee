package app.ads.loader

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.SaveImageToGallery
import app.detail2.FragmentRef
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The cutout screen's "save to gallery": copies the item into savePath (DCIM/Gallery without one)
 * on IO; the fragment behind fragmentRef shows whether it worked.
 */
class ShowAdCoroutine(
    private val viewModel: FileOperationsViewModel,
    private val item: MediaItem,
    private val savePath: String?,
    private val fragmentRef: FragmentRef?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(viewModel.getApplication<Application>(), null) as suspend CoroutineScope.() -> GalleryRepository)
        withContext(Dispatchers.IO, SaveImageToGallery(repository, item, savePath, fragmentRef, null))
    }
}
