package app.media

import kotlinx.coroutines.sync.Mutex
import work.PlaybackHelper

private suspend fun singleListLoadSuspend(repository: MediaRepository, items: List<Any>) {
    val mutex: Mutex = repository.repoMutex
    mutex.lock()
    // Unlock sits in finally, so a failing removal still releases repoMutex.
    try {
        MediaRepository.removeSorted(repository, items)
        if (repository.eventBus != null) {
            PlaybackHelper.notifyChanged()
        }
    } finally {
        mutex.unlock()
    }
}
