/*
 * Replaces updated media items in the repository's sorted image and video lists in place, matching
 * each one by MediaItem.COMPARATOR, then notifies playback when an event bus is set.
 */
package app.media

import a8.MediaRepository
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import java.util.Collections
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import work.PlaybackHelper

class ReplaceSortedSuspend(
    private val repo: MediaRepository,
    private val sourceItems: List<MediaItem>,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The mutex is held across the whole loop and the notification, and the unlock in finally
        // runs even if a lookup throws.
        repo.repoMutex.lock(null)
        try {
            // Items of any other MediaItem subtype are ignored, and an empty sourceItems still
            // reaches the notification.
            for (item in sourceItems) {
                if (item is ImageItem)
                    // This needs imageList sorted by COMPARATOR. When there is no match the index
                    // is negative and the item is skipped, not inserted.
                    MediaItem.COMPARATOR.let { cmp -> Collections.binarySearch(repo.imageList, item, cmp).takeIf { it >= 0 }
                        ?.let { repo.imageList[it] = item } }
                else if (item is VideoItem)
                    // The same lookup rule as for images, applied to videoList.
                    MediaItem.COMPARATOR.let { cmp ->
                        Collections.binarySearch(repo.videoList, item, cmp).takeIf { it >= 0 }
                            ?.let { repo.videoList[it] = item }
                    }
            }
            if (repo.eventBus != null) PlaybackHelper.notifyMediaChanged()
        } finally {
            repo.repoMutex.unlock(null)
        }
    }
}
