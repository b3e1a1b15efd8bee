package app.media

import kotlinx.coroutines.sync.Mutex
import work.PlaybackHelper

private suspend fun listLoadSuspend(repository: MediaRepository, items: List<Any>) {
    val mutex: Mutex = repository.repoMutex
    // Unlock sits in finally, so a failing insert never leaves repoMutex held.
    mutex.lock()
    try {
        MediaRepository.insertSorted(repository, items)
        // Listeners are notified only when an event bus is attached.
        if (repository.eventBus != null) {
            PlaybackHelper.notifyChanged()
        }
    } finally {
        mutex.unlock()
    }
}
