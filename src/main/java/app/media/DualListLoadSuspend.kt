/*
 * Under the repository mutex, takes one batch of items out of the sorted lists and puts another
 * batch in, then signals a media change if an event bus is set.
 */
package app.media

import a8.MediaRepository
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import work.PlaybackHelper

class DualListLoadSuspend(
    private val repository: MediaRepository,
    private val firstItems: List<MediaItem>,
    private val secondItems: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutex: Mutex = repository.repoMutex
        mutex.lock()
        try {
            // Both steps run in one lock hold, so no other task using this mutex sees the lists
            // between the removal and the insertion.
            MediaRepository.removeSorted(repository, firstItems)
            MediaRepository.insertSorted(repository, secondItems)
            if (repository.eventBus != null) {
                PlaybackHelper.notifyMediaChanged()
            }
        } finally {
            mutex.unlock()
        }
    }
}
