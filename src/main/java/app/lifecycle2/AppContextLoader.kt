package app.lifecycle2

import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Uses the application context and suspends until initialization on the IO dispatcher completes.
 */
internal suspend fun BaseGalleryActivity.appContextLoader() {
    withContext(
        Dispatchers.IO,
        RepositoryInitializer(applicationContext, null)
    )
}
