package app.cleanup

import app.media.clean.Album
import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// mediaType: 1 = all media, 2 = images, 4 = videos; album type 6 is the main album
class CollectMatchingJob(
    private val galleryRepository: GalleryRepository,
    private val target: Album?,
    private val mediaType: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<MediaItem?> {
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem?> =
        withContext(Dispatchers.IO) {
            val snapshot = galleryRepository.repository.createAlbumQuery()
            val filtered = ArrayList<MediaItem?>()

            val all = snapshot.all
            val images = snapshot.images
            val video = snapshot.videos

            // A null target or the main album (type 6) takes the whole list for the media type,
            // unfiltered.
            if (target == null || target.type == 6) {
                // An unrecognised mediaType gives an empty result.
                val source: List<MediaItem?> = when (mediaType) {
                    1 -> all
                    2 -> images
                    4 -> video
                    else -> ArrayList()
                }
                filtered.addAll(source)
            } else {
                val albumType = target.type
                // Other albums keep only items whose bucket id equals the album's type (a folder
                // album's type is its bucket id). An unrecognised mediaType adds nothing.
                when (mediaType) {
                    1 -> for (item in all) if (item.bucketId == albumType) filtered.add(item)
                    2 -> for (item in images) if (item.bucketId == albumType) filtered.add(item)
                    4 -> for (item in video) if (item.bucketId == albumType) filtered.add(item)
                }
            }
            filtered
        }
}
