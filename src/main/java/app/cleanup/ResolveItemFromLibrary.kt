/*
 * Looks up a fresh copy of a favourite selection by key. Kind 0 rebuilds groups from the
 * repository's image and video lists through ScanTask, while any other kind groups the media
 * source by location. The last group whose key equals the item's key is returned. With no match,
 * the passed item is zeroed in place and returned instead.
 */
package app.cleanup

import android.text.TextUtils
import app.location.MediaGroupBuilder
import app.media.clean.FavoriteSelection
import grouping.ScanTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Resolve the item from library using group strategy
 * @param context GalleryRepository containing dependencies
 * @param item the item to resolve
 * @returns the result FavoriteSelection
 */
class ResolveItemFromLibrary(
    private val context: GalleryRepository,
    private val item: FavoriteSelection,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> FavoriteSelection {
    override suspend fun invoke(scope: CoroutineScope): FavoriteSelection {
        var result: FavoriteSelection? = null

        context.repository.apply {
            if (item.kind == 0) {
                val groupBuilding = ScanTask(imageList, videoList)
                val groupList = groupBuilding.buildGroups()

                // Every group is scanned without breaking, so among duplicate keys the last one is
                // kept; TextUtils.equals also treats two null keys as equal.
                groupList.forEach { group ->
                    if (TextUtils.equals(item.key, group.key)) {
                        result = group
                    }
                }

                // Unlike ResolveSearchResult, timestamp is reset to 0 as well.
                if (result == null) {
                    // reset the counts when no group matches
                    item.imageCount = 0
                    item.totalCount = 0
                    item.videoCount = 0
                    item.items.clear()
                    item.timestamp = 0L
                }
            } else {
                val groupBuilding = MediaGroupBuilder(mediaSource)
                val groupList = groupBuilding.groupByLocation()

                groupList.forEach { group ->
                    if (TextUtils.equals(item.key, group.key)) {
                        result = group
                    }
                }

                // This is the same in-place reset as the kind-0 branch, so callers holding the
                // item see zero counts, no items and a timestamp of 0.
                if (result == null) {
                    item.imageCount = 0
                    item.totalCount = 0
                    item.videoCount = 0
                    item.items.clear()
                    item.timestamp = 0L
                }
            }
        }

        return result ?: item
    }
}
