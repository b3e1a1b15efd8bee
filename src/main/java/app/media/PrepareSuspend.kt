/*
 * Loads the AppSettings instance for the application context into repo.prefs, then calls
 * MediaRepository.refreshAfterUpdate, so the settings are assigned before the refresh starts.
 */
package app.media

import a8.MediaRepository
import app.settings2.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PrepareSuspend(
    private val repo: MediaRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repo.prefs = AppSettings.Companion.getInstance(repo.mApplicationContext)
        MediaRepository.refreshAfterUpdate(repo)
    }
}
