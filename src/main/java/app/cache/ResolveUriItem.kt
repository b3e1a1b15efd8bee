/*
 * Resolves a Uri to an item through UriResolveJob on Dispatchers.IO and posts it to itemsLiveData.
 * If the repository is preloading, the job returns early and posts nothing.
 */
package app.cache

import android.app.Application
import android.net.Uri
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.UriResolveJob
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResolveUriItem(
    private val viewModel: MediaLibraryViewModel,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ctx = viewModel.getApplication<Application>()
        val repo = withContext(Dispatchers.IO,
            RepositoryInitializer(ctx, null) as suspend CoroutineScope.() -> GalleryRepository)
        if (repo.isDataPreloading()) return
        val item = withContext(Dispatchers.IO, UriResolveJob(repo, uri, null))
        // A null result posts nothing, so observers keep whatever value they had before.
        item?.let { viewModel.itemsLiveData.setValue(it) }
    }
}
