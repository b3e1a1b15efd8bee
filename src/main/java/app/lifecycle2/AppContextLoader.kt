/*
 * Suspends while RepositoryInitializer, built from the application context, runs on the IO
 * dispatcher; the resulting GalleryRepository is discarded.
 */
package app.lifecycle2

import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseGalleryActivity.appContextLoader() {
    withContext(
        Dispatchers.IO,
        RepositoryInitializer(applicationContext, null) as suspend CoroutineScope.() -> GalleryRepository
    )
}
