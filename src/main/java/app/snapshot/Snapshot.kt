package app.snapshot

import app.media.clean.Album
import app.media.clean.AlbumBase
import app.media.clean.MediaItem
import app.media.clean.VideoItem

/**
 * A copy of the repository's image and video lists, taken when the album screens ask for it, and
 * the album views built over it. Album types follow Album: a folder album's type is its bucket
 * id, 3 is the favourites. Media types follow the callers: 1 all media, 2 images, 4 videos.
 */
class Snapshot(imageList: List<MediaItem>, videoList: List<MediaItem>) {
    val images = ArrayList(imageList)

    val videos = ArrayList(videoList)

    /** Images and videos together, newest first. */
    val all = ArrayList<MediaItem>(images.size + videos.size).apply {
        addAll(images)
        addAll(videos)
        sortWith(MediaItem.COMPARATOR)
    }

    /** The items of each album by album type, newest first. */
    val albumMultimap = HashMap<Int, ArrayList<MediaItem>>().apply {
        for (item in all) {
            getOrPut(item.bucketId) { ArrayList() }.add(item)
            if (item.favorite) {
                getOrPut(3) { ArrayList() }.add(item)
            }
        }
    }

    /** The folder albums addTo has built, by bucket id. */
    val processed = HashMap<Int, Album>()

    /** The items of one media type; any other value gives all. */
    fun getItems(mediaType: Int): List<MediaItem> = when (mediaType) {
        2 -> images
        4 -> videos
        else -> all
    }

    /** The items of one folder, of one media type. */
    fun getAlbum(bucketId: Int, mediaType: Int): ArrayList<MediaItem> {
        val items = albumMultimap[bucketId] ?: return ArrayList()
        return when (mediaType) {
            2 -> ArrayList(items.filter { it !is VideoItem })
            4 -> ArrayList(items.filter { it is VideoItem })
            else -> ArrayList(items)
        }
    }

    /**
     * Counts item in its folder album. The first item of a folder creates the album, with that
     * item as cover, and appends it to albums; items must come newest first for the cover to be
     * the newest.
     */
    fun addTo(item: MediaItem, albums: MutableList<AlbumBase?>) {
        var album = processed[item.bucketId]
        if (album == null) {
            album = Album(item)
            processed[item.bucketId] = album
            albums.add(album)
        }
        if (item is VideoItem) album.videoCount.incrementAndGet() else album.imageCount.incrementAndGet()
    }
}
