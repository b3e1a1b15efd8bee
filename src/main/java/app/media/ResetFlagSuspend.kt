/*
 * After refreshing the repository, clears the refreshing flag and then runs exactly one of two
 * follow-ups: it replays a queued change notice, or, when none is queued, it runs the language
 * check.
 */
package app.media

import a8.MediaRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ResetFlagSuspend(
    private val repository: MediaRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MediaRepository.refreshAfterUpdate(repository)
        repository.isRefreshing = false
        if (repository.hasPendingRefresh) {
            repository.hasPendingRefresh = false
            repository.onDataChanged()
            return
        }
        repository.checkLanguageAndRefresh()
    }
}
