/*
 * Runs two list jobs side by side on one shared list, waits for both, and then, holding the
 * repository mutex, hands whatever the list gathered to the repository in one call.
 */
package app.media

import a8.MediaRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex

class CollectAndDispatch(
    private val repository: MediaRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val totalCount = java.util.ArrayList<Any?>()
        val copyJob = scope.async(block = CopyListCoroutine(repository, totalCount, null) as suspend CoroutineScope.() -> Any?)
        val loadJob = scope.async(block = LoadListCoroutine(repository, totalCount, null) as suspend CoroutineScope.() -> Any?)
        // Both awaits finish before the list is read, so it is used only after both jobs are done.
        copyJob.await()
        loadJob.await()
        // An empty list skips the lock and the repository call entirely.
        if (totalCount.isEmpty()) {
            return
        }
        val mutex: Mutex = repository.repoMutex
        mutex.lock()
        try {
            // The jobs return the rows they dropped because their files are gone, so these items
            // leave the in-memory lists.
            repository.onMediaItemsRemoved(totalCount)
        } finally {
            mutex.unlock()
        }
    }
}
