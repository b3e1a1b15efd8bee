/*
 * Re-resolves a search selection by key through a KeyLookup built over the repository's images,
 * videos and media source. Kind -1 looks up a single item and other kinds look up a list, and the
 * last entry whose key matches is returned. A null key or no match clears the counts and items of
 * the passed selection in place and returns that selection.
 */
package app.cleanup

import android.text.TextUtils
import app.media.clean.AlbumSelection
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Resolve the search item against the current images, videos and media source
 * @param context GalleryRepository containing dependencies
 * @param item the search item
 * @returns the result AlbumSelection
 */
class ResolveSearchResult(
    private val context: GalleryRepository,
    private val item: AlbumSelection,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> AlbumSelection {
    override suspend fun invoke(scope: CoroutineScope): AlbumSelection {
        val albumTool = KeyLookup(context.repository.imageList, context.repository.videoList, context.repository.mediaSource)
        var result: AlbumSelection? = null

        item.key?.let { key ->
            val itemList = if (item.kind == -1) {
                // The single result is wrapped in a list so both branches feed the same matching
                // loop.
                arrayListOf(albumTool.findItem(key))
            } else {
                albumTool.findItems(key)
            }
            // An empty list skips the scan and falls through to the reset below.
            if (itemList.isNotEmpty()) {
                itemList.forEach { searchItem ->
                    if (TextUtils.equals(key, searchItem.key)) {
                        result = searchItem
                    }
                }
            }
        }

        if (result == null) {
            item.imageCount = 0
            item.totalCount = 0
            item.videoCount = 0
            item.items.clear()
        }

        return result ?: item
    }
}
