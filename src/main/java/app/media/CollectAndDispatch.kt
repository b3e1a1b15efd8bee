package app.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex

private suspend fun collectAndDispatch(scope: CoroutineScope, repository: MediaRepository) {
    val totalCount = java.util.ArrayList<Any?>()
    // Both jobs fill the same list, which is read only after both are awaited.
    val copyJob = scope.async(block = CopyListCoroutine(repository, totalCount))
    val loadJob = scope.async(block = LoadListCoroutine(repository, totalCount))
    copyJob.await()
    loadJob.await()
    // An empty result skips locking and dispatch entirely.
    if (totalCount.isEmpty()) {
        return
    }
    val mutex: Mutex = repository.repoMutex
    mutex.lock()
    try {
        repository.onMediaItemsAdded(totalCount)
    } finally {
        mutex.unlock()
    }
}
