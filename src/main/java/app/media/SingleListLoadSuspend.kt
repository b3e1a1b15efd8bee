/*
 * Removes a batch of items from the repository's sorted lists under the repository mutex, then
 * signals a media change if an event bus is set.
 */
package app.media

import a8.MediaRepository
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import work.PlaybackHelper

class SingleListLoadSuspend(
    private val repository: MediaRepository,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutex: Mutex = repository.repoMutex
        mutex.lock()
        try {
            MediaRepository.removeSorted(repository, items)
            if (repository.eventBus != null) {
                PlaybackHelper.notifyMediaChanged()
            }
        } finally {
            // Released in finally, so a throw from removal or notification still frees the mutex
            // for the other list tasks.
            mutex.unlock()
        }
    }
}
