/*
 * Coroutine body for a DerivedViewModel: it resolves the gallery repository on the IO dispatcher,
 * then calls loadMedia with the stored item list and event listener.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.MediaEventListener
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheSyncTask(
    private val cacheOwner: DerivedViewModel,
    private val tagMask: List<MediaItem>,
    private val flagObserver: MediaEventListener,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /** Hands the albums and the listener to the repository unless it is still preloading. */
    override suspend fun invoke(scope: CoroutineScope) {
         val appCtx = cacheOwner.getApplication<Application>()
         val core = withContext(Dispatchers.IO,
            RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
         if (core.isDataPreloading()) return
         // loadMedia runs on the caller's dispatcher, not inside withContext(IO), and nothing is
         // posted back to the view model.
         core.loadMedia(tagMask, flagObserver)
    }
}
