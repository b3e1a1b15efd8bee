package app.lifecycle2

import app.cleanup.RepositoryInitializer
import coroutines.CoroutineLauncher
import dispatchers.DispatcherPool

/**
 * Uses the application context and suspends until initialization on the IO dispatcher completes.
 */
internal suspend fun BaseGalleryActivity.appContextLoader() {
    CoroutineLauncher.withContext(
        DispatcherPool.io,
        RepositoryInitializer(applicationContext, null)
    )
}
