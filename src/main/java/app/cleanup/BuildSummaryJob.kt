/*
 * Builds the album list shown for one media type from a fresh album query. The first entry is a
 * main album that counts the query's images and videos and takes its cover from the chosen list.
 * Each item of that list is then passed to the query's addTo, which may append further albums. The
 * query's processed collection is cleared before any addTo call.
 */
package app.cleanup

import app.media.clean.Album
import app.media.clean.AlbumBase
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// mediaType: 1 = all media, 2 = images, 4 = videos; album type 6 is the main album
class BuildSummaryJob(
    private val galleryRepository: GalleryRepository,
    private val mediaType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<AlbumBase?> {
    override suspend fun invoke(scope: CoroutineScope): List<AlbumBase?> =
        withContext(Dispatchers.IO) {
            // A new query is created on every invoke, so the counts and lists reflect the
            // repository at that moment.
            val snapshot = galleryRepository.repository.createAlbumQuery()
            val albumBases = ArrayList<AlbumBase?>()

            val all = snapshot.all
            val images = snapshot.images
            val video = snapshot.videos

            // The type that is filtered out counts as zero. With 10 images and 3 videos, mediaType
            // 2 gives 10 and 0, 4 gives 0 and 3, and 1 gives 10 and 3.
            val imageCount = if (mediaType == 4) AtomicInteger(0) else AtomicInteger(images.size)
            val videoCount = if (mediaType == 2) AtomicInteger(0) else AtomicInteger(video.size)

            val main = Album(6, "null", "null", imageCount, videoCount)

            // The coverItem is the first item of the chosen list. It stays unset for an empty list or an
            // unrecognised mediaType.
            if (mediaType == 1 && all.isNotEmpty()) {
                main.coverItem = all[0]
            } else if (mediaType == 2 && images.isNotEmpty()) {
                main.coverItem = images[0]
            } else if (mediaType == 4 && video.isNotEmpty()) {
                main.coverItem = video[0]
            }

            albumBases.add(main)
            // Clearing here ensures that the addTo calls below start from an empty processed
            // collection.
            snapshot.processed.clear()

            // With an unrecognised mediaType, no addTo call runs, and the result holds only the
            // main album.
            when (mediaType) {
                1 -> for (item in all) snapshot.addTo(item, albumBases)
                2 -> for (item in images) snapshot.addTo(item, albumBases)
                4 -> for (item in video) snapshot.addTo(item, albumBases)
            }
            albumBases
        }
}
