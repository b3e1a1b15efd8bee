package app.media

import kotlinx.coroutines.sync.Mutex
import work.PlaybackHelper

private suspend fun dualListLoadSuspend(repository: MediaRepository, firstItems: List<Any>, secondItems: List<Any>) {
    val mutex: Mutex = repository.repoMutex
    mutex.lock()
    // Removal and insertion share one lock hold, so other repoMutex holders never see only the
    // removal.
    try {
        MediaRepository.removeSorted(repository, firstItems)
        MediaRepository.insertSorted(repository, secondItems)
        if (repository.eventBus != null) {
            PlaybackHelper.notifyChanged()
        }
    } finally {
        mutex.unlock()
    }
}
