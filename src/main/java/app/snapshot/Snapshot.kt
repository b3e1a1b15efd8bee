package app.snapshot

import album.data.MediaGroupLoader
import android.content.ContentResolver
import android.content.Context
import app.data.db.MediaDao
import app.data.db.MediaDaoImpl
import app.media.clean.Album
import app.media.clean.AlbumBase
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import app.media2.MediaHelper
import app.time.TimeFormatter
import storage.StorageUtils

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

    private var mediaSource: MediaDao? = null

    private var resolver: ContentResolver? = null

    /** The repository's snapshot, which can also read the recycle bin (getItemAt). */
    constructor(context: Context, imageList: List<MediaItem>, videoList: List<MediaItem>, mediaSource: MediaDao,
                resolver: ContentResolver, loader: MediaGroupLoader) : this(imageList, videoList) {
        this.mediaSource = mediaSource
        this.resolver = resolver
    }

    /**
     * The items in the recycle bin, of one media type as getItems takes it: under scoped storage
     * MediaStore's trashed rows, else the rows flagged recycled that have not expired yet.
     */
    fun getItemAt(index: Int): List<MediaItem> = bin(resolver, mediaSource).getItems(index)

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

    companion object {
        /** The recycle bin as getItemAt reads it, without a copy of the repository's lists. */
        @JvmStatic
        fun bin(resolver: ContentResolver?, mediaSource: MediaDao?): Snapshot =
            if (StorageUtils.isScopedStorage()) {
                Snapshot(MediaHelper.queryImages(resolver, true, 0), MediaHelper.queryVideos(resolver, true, 0))
            } else {
                val dao = mediaSource as MediaDaoImpl
                Snapshot(dao.loadImages(TimeFormatter.timestamp()), dao.loadVideos(TimeFormatter.timestamp()))
            }
    }
}
