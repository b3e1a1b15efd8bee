/*
 * Inserts a batch of items into the repository's sorted lists while holding the repository mutex,
 * then signals a media change when an event bus is present.
 */
package app.media

import a8.MediaRepository
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import work.PlaybackHelper

class ListLoadSuspend(
    private val repository: MediaRepository,
    private val items: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutex: Mutex = repository.repoMutex
        mutex.lock()
        try {
            MediaRepository.insertSorted(repository, items)
            // With no event bus set, the insert still happens but no change notice goes out.
            if (repository.eventBus != null) {
                PlaybackHelper.notifyMediaChanged()
            }
        } finally {
            mutex.unlock()
        }
    }
}
