/*
 * Resolves the given AlbumSelection with ResolveSearchResult on the IO dispatcher and publishes
 * the output through selectionLiveData. It is a plain suspend operator rather than a lambda taking
 * a scope, so it is invoked directly with no arguments.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.ResolveSearchResult
import app.media.clean.AlbumSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolve the given selection and publish the result
 */
class PostAlbumsCoroutine(
    private val viewModel: PlaylistViewModel,
    private val searchRequest: AlbumSelection
) {
    suspend operator fun invoke() {
        val selectionLiveData = viewModel.selectionLiveData
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // No preloading check: resolution runs even while the repository preloads.
        val output = withContext(Dispatchers.IO, ResolveSearchResult(repository, searchRequest, null))
        // setValue runs on the caller's context after the IO switch ends, so the caller must be on
        // the main thread.
        selectionLiveData.setValue(output)
    }
}
