/*
 * Loads the items for one playlist id through LoadPrivateMedia and posts counted results to
 * itemsLiveData. If the repository reports that it is preloading, the job returns before posting
 * anything, so observers keep their previous value.
 */
package app.cache

import android.app.Application
import app.cleanup.LoadPrivateMedia
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.CountResult
import app.cache.MediaSorter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilteredTracksLoader(
    private val viewModel: PlaylistViewModel,
    private val playlistId: Int,
    private val shuffle: Boolean,
    private val limitShuffle: Int,
    private val randomThreshold: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repo.isDataPreloading()) return
        val raw = withContext(Dispatchers.IO, LoadPrivateMedia(repo, playlistId, null))
        // Copying keeps raw untouched while this list goes on to counting and possibly sorting.
        val sorted = ArrayList(raw)
        val result = CountResult(sorted, raw, 3)
        viewModel.countItemTypes(sorted, result)
        viewModel.itemsLiveData.setValue(result)
        // An empty list skips sorting even when shuffle is set. Otherwise a second CountResult
        // replaces the first, built from MediaSorter's output with limitShuffle and
        // randomThreshold and counted again.
        if (shuffle && sorted.size > 0) {
            val shuffled = MediaSorter.sort(limitShuffle, randomThreshold, sorted)
            val shuffledResult = CountResult(shuffled, raw, 3)
            viewModel.countItemTypes(shuffled, shuffledResult)
            viewModel.itemsLiveData.setValue(shuffledResult)
        }
    }
}
