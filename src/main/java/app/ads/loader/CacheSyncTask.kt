package app.ads.loader

import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheSyncTask(
    private val cacheOwner: DerivedViewModel,
    private val tagMask: List<Album>,
    private val flagObserver: MediaEventListener
) {
    /** Hands the albums and the listener to the repository unless it is still preloading. */
    suspend fun run() {
         val appCtx = cacheOwner.getApplication()
         val core = withContext(Dispatchers.IO, RepositoryInitializer(appCtx))
         // While the repository is preloading, this returns and the albums are not loaded.
         if (core.isDataPreloading()) return
         core.loadMedia(tagMask, flagObserver)
    }
}
