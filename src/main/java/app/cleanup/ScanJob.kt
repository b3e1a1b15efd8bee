/*
 * When invoked as a coroutine block, builds groups through a new ScanTask over the repository's
 * current image and video lists and returns them untyped.
 */
package app.cleanup

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import grouping.ScanTask

class ScanJob(
    private val viewModel: GalleryRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = viewModel.repository
        return ScanTask(repository.imageList, repository.videoList).buildGroups()
    }

}
