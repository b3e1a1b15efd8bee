package app.ads.loader

import app.cleanup.MediaEventListener
import app.cleanup.RepositoryInitializer
import app.media.clean.Album
import bh.k_2
import ng.d0_2

class CacheSyncTask(
    private val cacheOwner: DerivedViewModel,
    private val tagMask: List<Album>,
    private val flagObserver: MediaEventListener
) {
    /** Hands the albums and the listener to the repository unless it is still preloading. */
    suspend fun run() {
         val appCtx = cacheOwner.getApplication()
         val core = k_2.L(d0_2.b, RepositoryInitializer(appCtx))
         // While the repository is preloading, this returns and the albums are not loaded.
         if (core.isDataPreloading()) return
         core.loadMedia(tagMask, flagObserver)
    }
}
