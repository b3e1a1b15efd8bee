/*
 * Resolves the given FavoriteSelection with ResolveItemFromLibrary on the IO dispatcher and
 * publishes the output through progressLiveData. It is a plain suspend operator rather than a
 * lambda taking a scope, so it is invoked directly with no arguments.
 */
package app.cache

import android.app.Application
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.cleanup.ResolveItemFromLibrary
import app.media.clean.FavoriteSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Resolve the given selection and publish the result
 */
class PostFavoritesCoroutine(
    private val viewModel: PlaylistViewModel,
    private val searchRequest: FavoriteSelection
) {
    suspend operator fun invoke() {
        val progressLiveData = viewModel.progressLiveData
        val app = viewModel.getApplication<Application>()
        val repository = withContext(Dispatchers.IO,
            RepositoryInitializer(app, null) as suspend CoroutineScope.() -> GalleryRepository)
        // Resolved on the IO dispatcher with no preloading check.
        val output = withContext(Dispatchers.IO, ResolveItemFromLibrary(repository, searchRequest, null))
        // The output goes to progressLiveData, not selectionLiveData. Observers of
        // progressLiveData receive it.
        progressLiveData.setValue(output)
    }
}
