/*
 * Keeps in-memory lists of images and videos and a database of media rows in step with MediaStore,
 * and answers paging, album and item-position queries over them. Content observers on the image
 * and video collections report changes through the MediaCallback methods. Those methods hand each
 * batch of added, removed or replaced items to a coroutine on repoScope, and the add, remove and
 * replace callbacks drop their batch while isPaused is set. Most public suspend operations
 * (labels, trash, restore, album moves, renames, deletes) hold repoMutex while they write rows,
 * and several then report the changed items through those same callbacks. The companion's
 * insertSorted and removeSorted edit the lists in place by binary search under
 * MediaItem.COMPARATOR, and refreshAfterUpdate reloads the data with isPaused raised.
 */
package a8

import android.content.ContentResolver
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.Log
import app.system.MediaCoroutineContext
import storage.StorageUtils
import work.PlaybackHelper
import app.cleanup.MediaCallback
import app.cleanup.MediaEventListener
import app.media.clean.Album
import app.media.clean.DocumentItem
import app.media.clean.ImageItem
import app.media.clean.ImageItemFactory
import app.media.clean.MediaItem
import app.media.clean.SpecialMediaItem
import app.media.clean.TopAlbum
import app.media.clean.VideoItem
import app.media.clean.VideoItemCreator
import app.data.db.MediaDao
import app.data.db.MediaDaoImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import app.storage3.MediaPager
import app.storage3.MediaSyncHelper
import app.storage3.MediaUtils
import app.snapshot.Snapshot
import album.data.MediaGroupLoader
import app.detailload.ModeLoader
import app.media3.ItemLocker
import app.media3.MediaProcessor
import app.media3.MediaSizeProcessor
import app.media.move.FavoriteProcessor
import app.media.move.MediaFileProcessor
import app.media.move.MediaMoveTask
import app.media.DataSourceObserver
import app.media.DualListLoadSuspend
import app.media.ListLoadSuspend
import app.media.LoadRecycledSuspend
import app.media.PreloadDataSuspend
import app.media.PrepareSuspend
import app.media.ReplaceSortedSuspend
import app.media.ResetFlagSuspend
import app.media.SaveListCoroutine
import app.media.SingleListLoadSuspend
import app.gallery.metadata.ItemStateController
import app.gallery.metadata.MetadataLoader
import app.settings2.AppSettings
import events.MemoryUpdatedEvent
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.regex.Pattern

/**
 * mediaSource is cast to MediaDaoImpl in many methods, so it must be that class or those calls
 * throw ClassCastException. A null eventBus only turns off the change notifications that are sent
 * after edits.
 */
class MediaRepository(
    val mApplicationContext: Context,
    @JvmField val resolver: ContentResolver,
    val mediaSource: MediaDao,
    val eventBus: EventBus?,
) : MediaCallback {

    @Volatile
    @JvmField
    var imageList: MutableList<MediaItem> = ArrayList()

    @Volatile
    @JvmField
    var videoList: MutableList<MediaItem> = ArrayList()

    /**
     * After init this holds sortedListA, sortedListB and sortedListC, in that order.
     */
    @JvmField
    val albumStore: ItemLocker = ItemLocker(
        mediaSource
    )

    @JvmField
    val itemStore: MediaProcessor = MediaProcessor(
        mediaSource,
        0
    )

    @JvmField
    val mediaStore: MediaSizeProcessor = MediaSizeProcessor(mediaSource)

    @JvmField
    val itemStoreSecondary: MediaProcessor = MediaProcessor(
        mediaSource,
        1
    )

    @JvmField
    val sortedListA: ModeLoader = ModeLoader(2)

    @JvmField
    val sortedListB: ModeLoader = ModeLoader(1)

    @JvmField
    val sortedListC: ModeLoader = ModeLoader(0)

    /**
     * After init this holds sortedListD, sortedListE and sortedListF, in that order.
     */
    @JvmField
    val labelStore: ItemStateController = ItemStateController(mediaSource)

    @JvmField
    val trashStore: MediaProcessor = MediaProcessor(
        mediaSource,
        2
    )

    /**
     * Receives the repository while its constructor is still running. Properties declared below
     * this one are still unset at that moment, so MetadataLoader's constructor must not use them.
     */
    @JvmField
    val labelMapper: MetadataLoader = MetadataLoader(mediaSource, this)

    @JvmField
    val favoriteStore: MediaProcessor = MediaProcessor(
        mediaSource,
        3
    )

    @JvmField
    val sortedListD: ModeLoader = ModeLoader(5)

    @JvmField
    val sortedListE: ModeLoader = ModeLoader(4)

    @JvmField
    val sortedListF: ModeLoader = ModeLoader(3)

    /**
     * mediaWriter and mediaDeleter are separate MediaFileProcessor instances over the same
     * resolver and DAO. mediaWriter serves applyLabel, trashItems and deleteMedia, and
     * mediaDeleter serves renameItem.
     */
    val mediaWriter: MediaFileProcessor = MediaFileProcessor(
        resolver,
        mediaSource
    )

    val mediaMover: MediaUtils = MediaUtils(resolver, mediaSource)

    val albumWriter: MediaSyncHelper = MediaSyncHelper(
        mediaSource,
        resolver,
        this
    )

    /**
     * albumMover serves moveToAlbum and copyToAlbum. mediaPager, built with a different
     * constructor, only takes the items that queryMediaByUri newly finds.
     */
    val albumMover: MediaPager = MediaPager(resolver, mediaSource)

    val mediaDeleter: MediaFileProcessor = MediaFileProcessor(
        resolver,
        mediaSource
    )

    @JvmField
    val mediaPager: MediaPager = MediaPager(
        mApplicationContext,
        mediaSource,
        resolver,
        this
    )

    val mediaQuery: MediaGroupLoader = MediaGroupLoader(
        resolver,
        mediaSource
    )

    var isLoaded: Boolean = false

    var isSyncing: Boolean = false

    /**
     * Raised by onDataChanged when it launches a refresh. While it stays true, further changes
     * only set hasPendingRefresh and launch nothing.
     */
    var isRefreshing: Boolean = false

    var hasPendingRefresh: Boolean = false

    /**
     * Set by checkLanguageAndRefresh before it loads. While it is true, later calls to that method
     * return at once.
     */
    var isLanguageChanging: Boolean = false

    val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH)

    val repoScope: MediaCoroutineContext = MediaCoroutineContext()

    /**
     * The kotlinx Mutex is not reentrant. A method that holds it must not call another method here
     * that locks it, or that call would wait forever. The methods it calls directly only launch
     * coroutines or take no lock.
     */
    val repoMutex: Mutex = Mutex(false)

    /**
     * Raised by refreshAfterUpdate for the length of a reload. While it is set, the add, remove
     * and replace callbacks and insertSorted/removeSorted return without doing anything, and their
     * batch is not kept.
     */
    var isPaused: Boolean = false

    /**
     * Read only by checkLanguageAndRefresh. While it is null, the stored-language comparison is
     * skipped.
     */
    @JvmField
    var prefs: AppSettings? = null

    var hasPendingScan: Boolean = false

    var hasPendingUpdate: Boolean = false

    init {
        // The thread is named and started before its looper is used. Observer callbacks then run
        // on this thread and not on the caller's.
        val handlerThread = HandlerThread("data-repo").also { it.start() }
        val observer = DataSourceObserver(this, Handler(handlerThread.looper))
        // notifyForDescendants is true, so a change to a single item URI under the collection also
        // reaches the observer.
        resolver.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        resolver.registerContentObserver(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            true,
            observer
        )
        // Links the six mode loaders to the two stores. albumStore gets modes 2, 1 and 0, and
        // labelStore gets modes 5, 4 and 3.
        albumStore.items.add(sortedListA)
        albumStore.items.add(sortedListB)
        albumStore.items.add(sortedListC)
        labelStore.items.add(sortedListD)
        labelStore.items.add(sortedListE)
        labelStore.items.add(sortedListF)
        // Match codes: 1 = image, 2 = video
        uriMatcher.addURI("media", "/external/images/media/#", 1)
        // "#" matches one numeric path segment, so ".../images/media/42" gives code 1 while
        // ".../images/media" gives NO_MATCH.
        uriMatcher.addURI("media", "/external_primary/images/media/#", 1)
        uriMatcher.addURI("media", "/external/video/media/#", 2)
        uriMatcher.addURI("media", "/external_primary/video/media/#", 2)
        imageList = ArrayList()
        videoList = ArrayList()
        // Launched last: the load on IO sets imageList and videoList, which the lines above reset.
        repoScope.launch(block = PrepareSuspend(this, null))
    }

    /**
     * Unlike the callbacks below, this one does not check isPaused, so a loaded list is saved even
     * during a reload.
     */
    override fun onMediaListLoaded(mediaList: ArrayList<*>) {
        repoScope.launch(block = SaveListCoroutine(this, mediaList, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onMediaItemsAdded(mediaItems: List<*>) {
        // An added batch that arrives while paused is lost. It is neither retried nor queued.
        if (isPaused) return
        repoScope.launch(block = ListLoadSuspend(this, mediaItems as List<MediaItem>, null))
    }

    override fun onMediaListUpdated(mediaList: ArrayList<*>) {
        if (isPaused) return
        repoScope.launch(block = ReplaceSortedSuspend(this, mediaList as List<MediaItem>, null))
    }

    /**
     * Starts at most one refresh at a time. A change that arrives while one is running is only
     * recorded in hasPendingRefresh.
     */
    override fun onDataChanged() {
        if (!isRefreshing) {
            isRefreshing = true
            repoScope.launch(block = ResetFlagSuspend(this, null))
        } else {
            hasPendingRefresh = true
        }
    }

    override fun onMediaItemsRemoved(mediaItems: List<*>) {
        if (isPaused) return
        repoScope.launch(block = SingleListLoadSuspend(this, mediaItems as List<MediaItem>, null))
    }

    /**
     * Removal and addition go into one coroutine, so the old and new items are applied as a single
     * step. It returns at once, before that step runs.
     */
    fun replaceItems(removeItems: List<MediaItem>, addItems: List<MediaItem>) {
        if (isPaused) return
        repoScope.launch(block = DualListLoadSuspend(this, removeItems, addItems, null))
    }

    /**
     * Held under the lock so the sections are built while no locked edit is running.
     */
    suspend fun getPage(page: Int, pageSize: Int): Any {
        repoMutex.lock()
        try {
            return mediaQuery.buildSections(page, pageSize)
        } finally {
            repoMutex.unlock()
        }
    }

    suspend fun getAlbumItem(index: Int): Any {
        val query = createAlbumQuery()
        // On scoped storage the item is read without waiting for repoMutex. Otherwise the read
        // waits for any locked edit to finish.
        if (StorageUtils.isScopedStorage()) {
            return query.getItemAt(index)
        }
        repoMutex.lock()
        try {
            return query.getItemAt(index)
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Whatever refreshMediaItems returns is passed on as added items, which queues their
     * insertion.
     */
    suspend fun applyLabel(list: List<MediaItem>, callback: MediaEventListener?) {
        repoMutex.lock()
        try {
            onMediaItemsAdded(mediaWriter.refreshMediaItems(list, callback))
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * getAlbumMedia takes no lock, which is why it can be called while this method holds
     * repoMutex. Its Any result is cast to a list here.
     */
    suspend fun refreshAlbum(album: Album, name: String, callback: MediaEventListener?) {
        repoMutex.lock()
        try {
            val items = getAlbumMedia(album) as List<MediaItem>
            MediaMoveTask(album, name, resolver, this, items, mediaSource, callback).run()
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Returns null when the rename fails, and then the lists are left unchanged.
     */
    suspend fun renameItem(item: MediaItem, newName: String, newPath: String): MediaItem? {
        repoMutex.lock()
        try {
            val renamed = mediaDeleter.renameItem(item, newName, newPath)
            if (renamed != null) {
                // Swaps the old item for the renamed one through replaceItems, which only launches
                // the change. The lists may therefore still hold the old item when this method
                // returns.
                replaceItems(arrayListOf(item), arrayListOf(renamed))
            }
            return renamed
        } finally {
            repoMutex.unlock()
        }
    }

    suspend fun trashItems(list: List<MediaItem>, callback: MediaEventListener?): ArrayList<MediaItem> {
        repoMutex.lock()
        try {
            // The trashed items are also returned, for the screens that refresh with them.
            val trashed = mediaWriter.restoreMediaItems(list, callback)
            // Queues the removal of the trashed items from the lists before they are returned.
            onMediaItemsRemoved(trashed)
            return trashed
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Only featured copies are changed. Each one found for an image or video id has recycled
     * cleared, and all of them are then written in at most two batch updates.
     */
    suspend fun restoreItems(list: List<MediaItem>) {
        repoMutex.lock()
        try {
            val featuredImages = ArrayList<MediaItem>()
            val featuredVideos = ArrayList<MediaItem>()
            for (m in list) {
                val favoriteItem: MediaItem? = when (m) {
                    is ImageItem -> (mediaSource as MediaDaoImpl).findFeaturedImageById(m.id)
                    is VideoItem -> (mediaSource as MediaDaoImpl).findFeaturedVideoById(m.id)
                    else -> null
                }
                if (favoriteItem != null) {
                    favoriteItem.recycled = false
                    // A featured copy that is a SpecialMediaItem goes to the image batch. Every
                    // other featured copy is cast to DocumentItem for the video batch.
                    if (favoriteItem is SpecialMediaItem) {
                        featuredImages.add(favoriteItem)
                        continue
                    }
                    featuredVideos.add(favoriteItem as DocumentItem)
                }
            }
            if (featuredImages.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateFeaturedImages(featuredImages)
            }
            if (featuredVideos.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateFeaturedVideos(featuredVideos)
            }
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Returns early when a language check is already under way. If prefs holds a stored language
     * that differs from the device's, it asks for a data refresh instead of loading.
     */
    suspend fun checkLanguageAndRefresh() {
        if (isLanguageChanging) return
        val p = prefs
        // A null prefs, or a stored value equal to Locale.getDefault().language, falls through to
        // the locked load below.
        if (p != null && p.sharedPreferences.getString("key_prefs_current_language", null) != Locale.getDefault().language) {
            onDataChanged()
            return
        }
        repoMutex.lock()
        try {
            // Set while the lock is held and before the IO work starts, so calls made in the
            // meantime return at the first check.
            isLanguageChanging = true
            withContext(Dispatchers.IO, LoadRecycledSuspend(this@MediaRepository, null))
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * The favorite processing runs entirely under the lock, with this repository and the callback
     * passed in.
     */
    suspend fun scanItems(list: List<MediaItem>, flag: Boolean, callback: MediaEventListener?) {
        repoMutex.lock()
        try {
            FavoriteProcessor(mediaSource, list, flag, this@MediaRepository, callback).run()
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Sets the label on the item passed in, on its matching main row and on its matching featured
     * row, so both tables hold the same label.
     */
    suspend fun setItemLabel(m: MediaItem, label: String) {
        repoMutex.lock()
        try {
            m.label = label

            var mediaItem: MediaItem? = m
            var favoriteItem: MediaItem? = null

            // A SpecialMediaItem or DocumentItem is itself the featured copy, so its main image or
            // video is looked up by id. Any other item is the main row, and its featured copy is
            // looked up instead.
            if (m is SpecialMediaItem) {
                mediaItem = (mediaSource as MediaDaoImpl).findImageById(m.id)
                favoriteItem = m
            } else if (m is DocumentItem) {
                mediaItem = (mediaSource as MediaDaoImpl).findVideoById(m.id)
                favoriteItem = m
            } else {
                when (m) {
                    is ImageItem -> favoriteItem = (mediaSource as MediaDaoImpl).findFeaturedImageById(m.id)
                    is VideoItem -> favoriteItem = (mediaSource as MediaDaoImpl).findFeaturedVideoById(m.id)
                    else -> favoriteItem = null
                }
                mediaItem = m
            }

            // Either lookup may find nothing, and then that table is left unchanged.
            if (mediaItem != null) {
                mediaItem.label = label
                if (mediaItem is ImageItem) {
                    (mediaSource as MediaDaoImpl).updateImage(mediaItem)
                } else if (mediaItem is VideoItem) {
                    (mediaSource as MediaDaoImpl).updateVideo(mediaItem)
                }
            }

            if (favoriteItem != null) {
                favoriteItem.label = label
                if (favoriteItem is SpecialMediaItem) {
                    (mediaSource as MediaDaoImpl).updateFeaturedImage(favoriteItem)
                } else if (favoriteItem is DocumentItem) {
                    (mediaSource as MediaDaoImpl).updateFeaturedVideo(favoriteItem)
                }
            }

            // Queues a resorted replacement of the original item only, not of the rows looked up.
            onMediaListUpdated(arrayListOf(m))

            if (eventBus != null) {
                PlaybackHelper.notifyMediaChanged()
            }
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Increments clickTimes only for items taken in the current calendar year. For example, an
     * item whose dateTaken falls in an earlier year than the current one is left unchanged and is
     * not written.
     */
    suspend fun bumpTakenCount(m: MediaItem) {
        repoMutex.lock()
        try {
            // The same Calendar is first set to now to read the current year, then set to
            // dateTaken for the comparison.
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val currentYear = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = m.dateTaken
            if (calendar.get(Calendar.YEAR) == currentYear) {
                m.clickTimes++
                when (m) {
                    is ImageItem -> (mediaSource as MediaDaoImpl).updateImage(m)
                    is VideoItem -> (mediaSource as MediaDaoImpl).updateVideo(m)
                }
            }
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Marks every item and its featured copy private and writes them in up to four batches.
     * Despite their names, removedImages and removedVideos hold featured rows that are updated,
     * not deleted.
     */
    suspend fun updateItemsState(list: List<MediaItem>) {
        repoMutex.lock()
        try {
            val removedImages = ArrayList<MediaItem>()
            val removedVideos = ArrayList<MediaItem>()
            val updatedImages = ArrayList<MediaItem>()
            val updatedVideos = ArrayList<MediaItem>()

            for (m in list) {
                m.isPrivate = true
                when (m) {
                    is ImageItem -> {
                        val img = (mediaSource as MediaDaoImpl).findFeaturedImageById(m.id)
                        if (img != null) {
                            img.isPrivate = true
                            removedImages.add(img)
                        }
                        // The item is updated even when it has no featured copy. Items that are
                        // neither ImageItem nor VideoItem get the flag in memory but are not
                        // written.
                        updatedImages.add(m)
                    }
                    is VideoItem -> {
                        val vid = (mediaSource as MediaDaoImpl).findFeaturedVideoById(m.id)
                        if (vid != null) {
                            vid.isPrivate = true
                            removedVideos.add(vid)
                        }
                        updatedVideos.add(m)
                    }
                }
            }

            if (updatedImages.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateImages(updatedImages)
            }
            if (updatedVideos.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateVideos(updatedVideos)
            }
            if (removedImages.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateFeaturedImages(removedImages)
            }
            if (removedVideos.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateFeaturedVideos(removedVideos)
            }
        } finally {
            repoMutex.unlock()
        }
    }

    suspend fun updateAlbum(album: Album, list: List<MediaItem>, callback: MediaEventListener?) {
        repoMutex.lock()
        try {
            albumWriter.moveItemsToAlbum(list, album, callback)
        } finally {
            repoMutex.unlock()
        }
    }

    suspend fun renameAlbum(name: String, list: List<MediaItem>, callback: MediaEventListener?) {
        repoMutex.lock()
        try {
            albumWriter.moveItemsToAlbumName(callback, name, list)
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Refreshes the items through mediaMover under the lock. The result is added to the in-memory
     * lists only when not on scoped storage, and it is returned in both cases.
     */
    suspend fun insertMedia(list: List<MediaItem>, callback: MediaEventListener?): ArrayList<MediaItem> {
        repoMutex.lock()
        try {
            val items = mediaMover.refreshMediaItems(list, callback) as ArrayList<MediaItem>
            if (!StorageUtils.isScopedStorage()) {
                onMediaItemsAdded(items)
            }
            return items
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Resolves a content URI to an item. It reads the database first and queries MediaStore only
     * on a miss. It does not take repoMutex.
     */
    suspend fun queryMediaByUri(uri: Uri?): MediaItem? {
        if (uri == null) return null
        var result: MediaItem? = null
        val segment = uri.lastPathSegment ?: return null
        // Only a fully numeric last segment goes on. For example, "42" passes and "42a" returns
        // null before any lookup.
        if (!Pattern.compile("[0-9]*").matcher(segment).matches()) return null

        // The id is parsed as a Long but looked up as an Int, so any digits past the Int range are
        // lost in the conversion.
        val id = segment.toLong()
        when (uriMatcher.match(uri)) {
            1 -> {
                val cachedImage = (mediaSource as MediaDaoImpl).findImageById(id.toInt())
                result = cachedImage
                if (cachedImage == null) {
                    // On scoped storage, rows in the trash are excluded by is_trashed=0. Otherwise
                    // the URI is queried unfiltered.
                    val cursor = if (StorageUtils.isScopedStorage()) {
                        resolver.query(uri, ImageItem.PROJECTION_COLUMNS, "is_trashed=?", arrayOf("0"), null)
                    } else {
                        resolver.query(uri, ImageItem.PROJECTION_COLUMNS, null, null, null)
                    }
                    // Stays null when the cursor is null or empty. A found row is cached in the
                    // database, handed to mediaPager and queued as added, so the next call finds
                    // it by id.
                    result = null
                    if (cursor != null && cursor.moveToFirst()) {
                        val image = ImageItemFactory.readImageFromCursor(cursor, false)
                        if (image != null) {
                            (mediaSource as MediaDaoImpl).insertImage(image)
                            mediaPager.addMediaItems(arrayListOf(image), emptyList<MediaItem>())
                            onMediaItemsAdded(arrayListOf(image))
                        }
                        result = image
                    }
                    cursor?.close()
                }
            }
            2 -> {
                val cachedVideo = (mediaSource as MediaDaoImpl).findVideoById(id.toInt())
                result = cachedVideo
                if (cachedVideo == null) {
                    val cursor = if (StorageUtils.isScopedStorage()) {
                        resolver.query(uri, VideoItem.PROJECTION_COLUMNS, "is_trashed=?", arrayOf("0"), null)
                    } else {
                        resolver.query(uri, VideoItem.PROJECTION_COLUMNS, null, null, null)
                    }
                    result = null
                    if (cursor != null && cursor.moveToFirst()) {
                        val video = VideoItemCreator.readVideoFromCursor(cursor, false)
                        if (video != null) {
                            (mediaSource as MediaDaoImpl).insertVideo(video)
                            mediaPager.addMediaItems(emptyList<MediaItem>(), arrayListOf(video))
                            onMediaItemsAdded(arrayListOf(video))
                        }
                        result = video
                    }
                    cursor?.close()
                }
            }
            else -> {
                // A URI that matches neither code gives null.
                result = null
            }
        }
        return result
    }

    /**
     * Keeps the top-album table in line with album.isTop for this album type, under the lock.
     */
    suspend fun ensureAlbumEntry(album: Album) {
        repoMutex.lock()
        try {
            val existing = (mediaSource as MediaDaoImpl).findTopAlbumByBucket(album.type)

            // The top-album row is keyed by album.type. It is inserted for an album that is not
            // pinned (isTop) and has no row, and deleted for a pinned album with one. Other
            // combinations change nothing.
            if (!album.isTop && existing == null) {
                val topAlbum = TopAlbum(
                    album.type,
                    System.currentTimeMillis(),
                    album.name
                )
                // Each write runs in its own transaction. endTransaction in the finally commits
                // only if setTransactionSuccessful was reached, and otherwise rolls back.
                val db = (mediaSource as MediaDaoImpl).database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    (mediaSource as MediaDaoImpl).topAlbumInsertAdapter.insert(topAlbum)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } else if (album.isTop && existing != null) {
                val db = (mediaSource as MediaDaoImpl).database
                db.assertNotSuspendingTransaction()
                db.beginTransaction()
                try {
                    (mediaSource as MediaDaoImpl).topAlbumDeleteAdapter.handle(existing)
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            }

            // The screens are told only when eventBus was supplied.
            if (eventBus != null) {
                PlaybackHelper.notifyMediaChanged()
            }
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Deletes the main image and video rows and marks each featured copy as recycled and not
     * favorite. It then queues the main rows for removal from the in-memory lists.
     */
    suspend fun markMediaTrashed(list: List<MediaItem>) {
        repoMutex.lock()
        try {
            val images = ArrayList<MediaItem>()
            val videos = ArrayList<MediaItem>()
            val featuredImages = ArrayList<MediaItem>()
            val featuredVideos = ArrayList<MediaItem>()
            val resultList = ArrayList<MediaItem>()

            // If the list is changed while it is walked, the loop stops with a log entry. The rows
            // gathered until then are still written below.
            try {
                for (m in list) {
                    var mediaItem: MediaItem? = null
                    var favoriteItem: MediaItem? = null
                    when (m) {
                        is SpecialMediaItem -> {
                            val img = (mediaSource as MediaDaoImpl).findImageById(m.id)
                            mediaItem = img
                            favoriteItem = m
                        }
                        is DocumentItem -> {
                            val vid = (mediaSource as MediaDaoImpl).findVideoById(m.id)
                            mediaItem = vid
                            favoriteItem = m
                        }
                        else -> {
                            when (m) {
                                is ImageItem -> favoriteItem = (mediaSource as MediaDaoImpl).findFeaturedImageById(m.id)
                                is VideoItem -> favoriteItem = (mediaSource as MediaDaoImpl).findFeaturedVideoById(m.id)
                                else -> favoriteItem = null
                            }
                            mediaItem = m
                        }
                    }

                    // Only main rows are collected into resultList. Featured copies are updated in
                    // place and are not removed from the lists.
                    if (mediaItem != null) {
                        if (mediaItem is ImageItem) {
                            images.add(mediaItem)
                        } else if (mediaItem is VideoItem) {
                            videos.add(mediaItem)
                        }
                        resultList.add(mediaItem)
                    }

                    if (favoriteItem != null) {
                        favoriteItem.recycled = true
                        favoriteItem.favorite = false
                        if (favoriteItem is SpecialMediaItem) {
                            featuredImages.add(favoriteItem)
                        } else if (favoriteItem is DocumentItem) {
                            featuredVideos.add(favoriteItem)
                        }
                    }
                }
            } catch (e: ConcurrentModificationException) {
                Log.e("ProcessTimer", "markMediaTrashed error: $e")
            }

            if (images.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).deleteImages(images)
            }
            if (videos.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).deleteVideos(videos)
            }
            if (featuredImages.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateFeaturedImages(featuredImages)
            }
            if (featuredVideos.isNotEmpty()) {
                (mediaSource as MediaDaoImpl).updateFeaturedVideos(featuredVideos)
            }
            // Called even when resultList is empty, which queues a removal of nothing.
            onMediaItemsRemoved(resultList)
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Both album transfers go through albumMover. This one moves into an existing Album, and
     * copyToAlbum copies into an album given by name.
     */
    suspend fun moveToAlbum(album: Album, list: List<MediaItem>, callback: MediaEventListener?): Any? {
        repoMutex.lock()
        try {
            return albumMover.moveIntoAlbum(list, album, callback)
        } finally {
            repoMutex.unlock()
        }
    }

    suspend fun copyToAlbum(name: String, list: List<MediaItem>, callback: MediaEventListener?): Any? {
        repoMutex.lock()
        try {
            return albumMover.copyItemsIntoAlbum(callback, name, list)
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Despite its name, it hands the items to mediaMover.moveMediaItems and returns its result
     * unchanged.
     */
    suspend fun removeFromAlbum(list: List<MediaItem>, callback: MediaEventListener?): Any? {
        repoMutex.lock()
        try {
            return mediaMover.moveMediaItems(list, callback)
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Whatever deleteMediaForever returns is queued for removal from the in-memory lists.
     */
    suspend fun deleteMedia(list: List<MediaItem>, callback: MediaEventListener?) {
        repoMutex.lock()
        try {
            onMediaItemsRemoved(mediaWriter.deleteMediaForever(list, callback, resolver))
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Passes the current list references, so the groups are built from what the lists hold at this
     * call.
     */
    suspend fun getMediaPage(index: Int, callback: MediaEventListener?): Any? {
        repoMutex.lock()
        try {
            return mediaQuery.buildMediaGroups(index, imageList, videoList, callback)
        } finally {
            repoMutex.unlock()
        }
    }

    /**
     * Finds the item for a URI and its position in the merged, sorted list of all items. A null
     * mimeType takes the id path through queryMediaByUri.
     */
    suspend fun findMediaByUri(uri: Uri, mimeType: String?): Pair<Int, ArrayList<MediaItem>> {
        var m: MediaItem? = null
        if (mimeType == null) {
            m = queryMediaByUri(uri)
        } else {
            // Any mime type that does not start with "image" is treated as video, so the type == 2
            // branch is taken for every other value.
            val type = if (mimeType.startsWith("image", ignoreCase = true)) 1 else 2

            if (type == 1) {
                val cursor = if (StorageUtils.isScopedStorage()) {
                    resolver.query(uri, ImageItem.PROJECTION_COLUMNS, "is_trashed=?", arrayOf("0"), null)
                } else {
                    resolver.query(uri, ImageItem.PROJECTION_COLUMNS, null, null, null)
                }
                // Items read here are only used for the search. Unlike queryMediaByUri, this path
                // does not store them in the database or add them to the lists.
                if (cursor != null && cursor.moveToFirst()) {
                    m = ImageItemFactory.readImageFromCursor(cursor, false)
                }
                cursor?.close()
            } else if (type == 2) {
                val cursor = if (StorageUtils.isScopedStorage()) {
                    resolver.query(uri, VideoItem.PROJECTION_COLUMNS, "is_trashed=?", arrayOf("0"), null)
                } else {
                    resolver.query(uri, VideoItem.PROJECTION_COLUMNS, null, null, null)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    m = VideoItemCreator.readVideoFromCursor(cursor, false)
                }
                cursor?.close()
            }
        }

        val item = m
        val list = ArrayList<MediaItem>()
        list.addAll(imageList)
        list.addAll(videoList)
        // Sorts a merged copy by COMPARATOR and leaves imageList and videoList unchanged.
        // The binary search must use the same comparator as this sort.
        Collections.sort(list, MediaItem.COMPARATOR)

        if (item == null) return Pair(0, list)
        val binary = Collections.binarySearch(list, item, MediaItem.COMPARATOR)
        // A missing item opens at position 0. For example, -4 from binarySearch gives 0, while 5
        // stays 5.
        val pos = if (binary >= 0) binary else 0

        return Pair(pos, list)
    }

    /**
     * Returns Any, so callers cast the result. The lists come straight from the Snapshot and are
     * not copied here.
     */
    suspend fun getAlbumMedia(album: Album): Any {
        val query = createAlbumQuery()
        // An empty snapshot yields a new empty list. Types 1 and 6 map to all items, 2 to the
        // videos, and any other type to the items the multimap holds under that type.
        return if (query.all.size > 0) {
            when (album.type) {
                1, 6 -> query.all
                2 -> query.videos
                else -> query.albumMultimap[album.type] ?: ArrayList<MediaItem>()
            }
        } else {
            ArrayList<MediaItem>()
        }
    }

    /**
     * Gives the position of the URI's item within either one folder or all items, with the list it
     * was found in.
     */
    suspend fun findItemPosition(uri: Uri, folderPath: String?): Pair<Int, ArrayList<MediaItem>> {
        val mediaItem = queryMediaByUri(uri)
        val comparator = MediaItem.COMPARATOR
        var list: ArrayList<MediaItem>

        if (folderPath != null) {
            // MediaStore's bucket id is the hash of the lowercased folder path. Lowercasing with
            // Locale.ROOT keeps it the same whatever the device locale is.
            val bucketId = folderPath.lowercase(Locale.ROOT).hashCode()
            // The bucket list is taken from a fresh snapshot. The extra argument 1 is passed
            // through as it stands.
            list = createAlbumQuery().getAlbum(bucketId, 1)
        } else {
            list = ArrayList()
            list.addAll(imageList)
            list.addAll(videoList)
            Collections.sort(list, comparator)
        }

        // A uri that no longer resolves (the item deleted meanwhile) gives a null item, which the
        // comparator can't take: it opens at position 0, as below.
        if (mediaItem == null) return Pair(0, list)
        val binary = Collections.binarySearch(list, mediaItem, comparator)
        // The item may be missing from this list, for example when it is in another folder. A
        // negative result then falls back to 0.
        val pos = if (binary < 0) 0 else binary
        return Pair(pos, list)
    }

    /**
     * Builds a new Snapshot of the current lists on every call.
     */
    fun createAlbumQuery(): Snapshot {
        // The snapshot holds the repository's current list references. If the lists are edited in
        // place later, what it sees depends on Snapshot.
        return Snapshot(mApplicationContext, imageList, videoList, mediaSource, resolver, mediaQuery)
    }

    companion object {
        // Reloads the media data on the IO dispatcher while the lists are marked as busy.
        @JvmStatic
        suspend fun refreshAfterUpdate(repo: MediaRepository) {
            // Passed to the preload, which may set its element. It is read after the preload and
            // not otherwise used here.
            val flags = Ref.BooleanRef()
            repo.repoMutex.lock()
            try {
                // Raised before the IO load, so add, remove and replace batches arriving during it
                // are dropped.
                repo.isPaused = true
                val startTime = System.currentTimeMillis()
                withContext(Dispatchers.IO, PreloadDataSuspend(flags, repo, startTime, null))
                repo.isPaused = false
                // MemoryUpdatedEvent is posted only when eventBus was supplied.
                if (repo.eventBus != null) {
                    val hasChanges = flags.element
                    // The event goes to the default EventBus instance. repo.eventBus only decides
                    // whether it is posted.
                    EventBus.getDefault().post(MemoryUpdatedEvent())
                }
            } finally {
                // Cleared again in the finally, so a preload that throws does not leave the
                // repository paused.
                repo.isPaused = false
                repo.repoMutex.unlock()
            }
        }

        // Inserts each item at its sorted position in the image or video list.
        @JvmStatic
        fun insertSorted(repo: MediaRepository, list: List<MediaItem>) {
            // Requires imageList and videoList to be sorted by MediaItem.COMPARATOR, otherwise
            // binarySearch gives meaningless positions. Calls made while paused are dropped, not
            // queued.
            if (repo.isPaused) return
            // Each item is searched for in the list that matches its type. Items that are neither
            // ImageItem nor VideoItem are ignored.
            for (i in list.indices) {
                val m = list[i]
                when (m) {
                    is ImageItem -> {
                        val index = Collections.binarySearch(repo.imageList, m, MediaItem.COMPARATOR)
                        if (index < 0) {
                            // binarySearch returns -(insertionPoint) - 1 for a missing key, so
                            // Math.abs(index) - 1 is the insertion point, e.g. -3 gives 2. A
                            // non-negative result means an item comparing equal under
                            // COMPARATOR is already there, and the new one is skipped.
                            repo.imageList.add(Math.abs(index) - 1, m)
                        }
                    }
                    is VideoItem -> {
                        val index = Collections.binarySearch(repo.videoList, m, MediaItem.COMPARATOR)
                        if (index < 0) {
                            repo.videoList.add(Math.abs(index) - 1, m)
                        }
                    }
                }
            }
        }

        // Removes each item from the sorted image or video list.
        @JvmStatic
        fun removeSorted(repo: MediaRepository, list: List<MediaItem>) {
            // As in insertSorted, removals that arrive while paused are dropped.
            if (repo.isPaused) return
            for (i in list.indices) {
                val m = list[i]
                when (m) {
                    is ImageItem -> {
                        // Uses the same COMPARATOR order as insertSorted. Items that are not
                        // found are ignored, and one matching element is removed per item.
                        val index = Collections.binarySearch(repo.imageList, m, MediaItem.COMPARATOR)
                        if (index >= 0) {
                            repo.imageList.removeAt(index)
                        }
                    }
                    is VideoItem -> {
                        // Only an element that compares equal under COMPARATOR is removed, even if
                        // it is a different instance from the one passed in.
                        val index = Collections.binarySearch(repo.videoList, m, MediaItem.COMPARATOR)
                        if (index >= 0) {
                            repo.videoList.removeAt(index)
                        }
                    }
                }
            }
        }
    }
}
