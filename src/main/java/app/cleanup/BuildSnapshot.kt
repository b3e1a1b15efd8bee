/*
 * Runs as a suspending coroutine block. It wraps the repository's media source in a
 * MediaGroupBuilder and returns the FavoriteSelection list that groupByLocation produces.
 */
package app.cleanup

import app.location.MediaGroupBuilder
import app.media.clean.FavoriteSelection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class BuildSnapshot(
    private val galleryRepository: GalleryRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> ArrayList<FavoriteSelection> {
    override suspend fun invoke(scope: CoroutineScope) =
        MediaGroupBuilder(galleryRepository.repository.mediaSource).groupByLocation()
}
