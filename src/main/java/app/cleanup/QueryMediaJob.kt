package app.cleanup

import app.media.clean.Album
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import app.snapshot.Snapshot
import app.sort.SortSettings
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * The album list of the Albums tab, the "more albums" page and the album picker: one album per
 * bucket with its image and video counts, total size and newest item as cover, pinned albums
 * (TopAlbum rows) first, the others in the order of sortSettings (sortMode 1 name, 2 size, 3 date,
 * 4 item count; sortOrder 1 ascending, 2 descending).
 *
 * mediaType: 1 = all media, 2 = images, 4 = videos, as in BuildSummaryJob.
 * albumMode is a mask of the fixed albums put around the buckets: 1 Recent (type 6) and 2
 * Favourites (type 3) before them, 4 Recycle bin (type 4), 8 Private (type 8) and 16 the clean-up
 * entry (type 18) after them. The Albums tab passes 31 for all five.
 */
class QueryMediaJob(
    private val galleryRepository: GalleryRepository,
    private val albumMode: Int,
    private val mediaType: Int,
    private val sortSettings: SortSettings,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<Album> {
    override suspend fun invoke(scope: CoroutineScope): List<Album> {
        val repository = galleryRepository.repository
        val dao = repository.mediaSource
        // The lists change under repoMutex, so they are copied under it.
        val items = ArrayList<MediaItem>()
        repository.repoMutex.withLock {
            if (mediaType != 4) items.addAll(repository.imageList)
            if (mediaType != 2) items.addAll(repository.videoList)
        }
        items.sortWith(MediaItem.COMPARATOR)

        // Items come newest first, so the first item of a bucket is its cover.
        val buckets = LinkedHashMap<Int, Album>()
        for (item in items) {
            val album = buckets.getOrPut(item.bucketId) {
                Album(item).also {
                    it.selected = true
                    it.lastModified = item.dateTaken
                }
            }
            count(album, item)
        }

        val pinned = ArrayList<Pair<Long, Album>>()
        val others = ArrayList<Album>()
        for (album in buckets.values) {
            val top = dao.findTopAlbumByBucket(album.type)
            album.isTop = top != null
            if (top != null) pinned.add(Pair(top.addTime, album)) else others.add(album)
        }
        // The most recently pinned album comes first.
        pinned.sortByDescending { it.first }
        others.sortWith(albumOrder())

        val result = ArrayList<Album>()
        if (albumMode and 1 != 0) {
            val recent = Album(6, "null", "null", AtomicInteger(0), AtomicInteger(0))
            recent.coverItem = items.firstOrNull()
            for (item in items) count(recent, item)
            result.add(recent)
        }
        if (albumMode and 2 != 0) {
            val favorites = Album(3, "null", "null", AtomicInteger(0), AtomicInteger(0))
            for (item in items) if (item.favorite) count(favorites, item)
            result.add(favorites)
        }
        pinned.mapTo(result) { it.second }
        result.addAll(others)
        if (albumMode and 4 != 0) {
            // The items the bin lists (MediaRepository.getAlbumItem): MediaStore's trashed rows
            // under scoped storage, else the rows flagged recycled that have not expired.
            val bin = Snapshot.bin(repository.resolver, dao).getItems(mediaType)
            val videos = bin.count { it is VideoItem }
            result.add(Album(4, "null", "null", AtomicInteger(bin.size - videos), AtomicInteger(videos)))
        }
        if (albumMode and 8 != 0) {
            // The private album shows no count.
            result.add(Album(8, "null", "null", AtomicInteger(0), AtomicInteger(0)))
        }
        if (albumMode and 16 != 0) {
            // The clean-up entry (type 18): named "null" for its label, its count hidden; a tap opens
            // PhotosCleanActivity (BaseAlbumFragment.showAlbumFragment).
            result.add(Album(18, "null", "null", AtomicInteger(0), AtomicInteger(0)))
        }
        return result
    }

    private fun count(album: Album, item: MediaItem) {
        if (item is VideoItem) album.videoCount.incrementAndGet() else album.imageCount.incrementAndGet()
        album.totalSize += item.size.toLong()
    }

    private fun albumOrder(): Comparator<Album> {
        val ascending: Comparator<Album> = when (sortSettings.sortMode) {
            1 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }
            2 -> compareBy { it.totalSize }
            4 -> compareBy { it.getTotalCount() }
            else -> compareBy { it.lastModified }
        }
        return if (sortSettings.sortOrder == 1) ascending else ascending.reversed()
    }
}
