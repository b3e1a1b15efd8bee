/*
 * Loads the gallery repository on the IO dispatcher, collects the items matching an album and an
 * int key, filters them, then adds the payload items, an optional header and an optional trailing
 * placeholder. The combined list goes through MediaSorter.sort and is posted to the view model's
 * statusData as a CountResult. If the repository is still preloading, nothing is posted at all.
 */
package app.ads.loader

import android.app.Application
import app.cleanup.CollectMatchingJob
import app.cleanup.GalleryRepository
import app.cleanup.RepositoryInitializer
import app.media.clean.CountResult
import app.media.clean.Album
import app.media.clean.HeaderItem
import app.media.clean.ListItem
import app.media.clean.MediaItem
import app.media.clean.PlaceholderMediaItem
import app.media.clean.VideoItem
import app.cache.MediaSorter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildListTask(
    private val cacheOwner: SampleViewModel,
    private val segment: Album?,
    private val meta: Int,
    private val payload: List<MediaItem>,
    private val header: Boolean,
    private val footer: Boolean,
    private val transientModel: Int,
    private val constraints: Int,
    private val accMode: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /** Builds the item list of an album, adds optional header/footer entries and posts it paginated. */
    override suspend fun invoke(scope: CoroutineScope) {
        // The run block's last expression is its value: a CountResult holding the displayed list,
        // the filtered list without extra entries, and the constant 3.
        val result: CountResult = run {
            val appCtx = cacheOwner.getApplication<Application>()
            val core = withContext(Dispatchers.IO,
                RepositoryInitializer(appCtx, null) as suspend CoroutineScope.() -> GalleryRepository)
            // This return leaves invoke() itself, so statusData is not posted while preloading.
            if (core.isDataPreloading()) return

            // CollectMatchingJob runs on IO, and any null entries it returns are removed before
            // filtering.
            val bundled: List<MediaItem> = withContext(
                Dispatchers.IO,
                CollectMatchingJob(core, segment, meta, null)
            ).filterNotNull()

            // videos must be longer than one second; GIFs are dropped when accMode is set
            val recycleBin = bundled.filter { item ->
                when (item) {
                    is VideoItem -> item.duration > 1000L
                    else -> !(accMode && item.mimeType == "image/gif")
                }
            }

            // The copy is typed as ListItem so that non-media entries (header, placeholder) can be
            // inserted, while recycleBin stays unchanged for the result.
            val mutable = recycleBin.toMutableList<ListItem>()

            if (payload.isNotEmpty()) {
                // The payload goes in before the header, so the header ends up first. For example,
                // payload [p1, p2], filtered [a, b], header and footer true gives [Header, p1, p2,
                // a, b, Placeholder].
                mutable.addAll(0, payload)
            }

            if (header) {
                mutable.add(0, HeaderItem())
            }

            if (footer) {
                mutable.add(PlaceholderMediaItem())
            }


            // The list can be empty only when nothing matched, the payload is empty and both flags
            // are false; in that case sorting is skipped.
            if (mutable.isNotEmpty()) {
                val paged = MediaSorter.sort(transientModel, constraints, mutable)
                CountResult(paged, recycleBin, 3)
            } else {
                CountResult(mutable, recycleBin, 3)
            }



        }

        // This is set after the IO work returns, on the dispatcher that invoked this task.
        cacheOwner.statusData.setValue(result)
    }

}
