/*
 * Purges expired recycle-bin rows and then rebuilds the in-memory media state. invoke first
 * queries ImageItem rows that have recycled set and a recycledDate at or before the current
 * timestamp, maps each cursor row to an ImageItem and deletes those rows, then does the same for
 * VideoItem. It then runs the image and video select tasks concurrently in the caller's scope,
 * waits for both, and launches geo processing and dispatch work on the repository scope. On the
 * first pass it schedules video cleanup and hands imageList to mediaStore. On later passes it
 * stores and deduplicates whatever the selections returned, and finally both lists go to
 * mediaPager.
 */
package app.media

import a8.MediaRepository
import app.data.db.MediaDaoImpl
import app.media.clean.ImageItem
import app.media.clean.VideoItem
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.time.TimeFormatter
import work.PlaybackHelper
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/**
 * Reads images and videos flagged recycled with recycledDate at or before the recycle-bin cutoff
 * (they have expired) and deletes their rows. It then reselects both lists, starts follow-up work and submits both lists to
 * mediaPager.
 */
class LoadRecycledSuspend(
    private val repo: MediaRepository,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The two cursor reads and deletes are blocking calls made directly in this coroutine. The
     * follow-up tasks become children either of scope, through async, or of repo.repoScope,
     * through launch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException when mediaSource is any other implementation, and the
        // raw queries below need the database field that only MediaDaoImpl exposes here.
        val dao = repo.mediaSource as MediaDaoImpl
        // A row qualifies once its recycledDate is not later than this value; with now = 1000,
        // rows stamped 999 and 1000 are read and a row stamped 1001 is not.
        val now = TimeFormatter.timestamp()
        // Both refs start as empty lists and are handed to the select tasks; everything after the
        // awaits reads element as those tasks leave it, so an untouched ref yields an empty list.
        val imagesRef = Ref.ObjectRef<MutableList<ImageItem>>().apply { element = mutableListOf() }
        val videosRef = Ref.ObjectRef<MutableList<VideoItem>>().apply { element = mutableListOf() }
        // The single ? is bound at index 1 to the cutoff. Rows are returned newest datetaken
        // first, with ties ordered by descending _id.
        val imageStmt = RoomSQLiteQuery.acquire(
            "SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC", 1)
        // Cursor and statement bind indexes are 1-based, so index 1 is the only placeholder in the
        // query.
        imageStmt.bindLong(1, now)
        // Room throws here if this thread is inside a suspending transaction, instead of running a
        // blocking query there.
        dao.database.assertNotSuspendingTransaction()
        val imageCursor = dao.database.query(imageStmt)
        // The try/finally closes the cursor and releases the statement even when a column lookup
        // or a row read throws, and the value of the try block becomes imageList.
        val imageList = try {
            // getColumnIndexOrThrow raises IllegalArgumentException for a missing column, so a
            // table without any of these names fails here before a single row is read.
            val orientationIndex = imageCursor.getColumnIndexOrThrow("orientation")
            val id = imageCursor.getColumnIndexOrThrow("_id")
            val title = imageCursor.getColumnIndexOrThrow("title")
            val displayName = imageCursor.getColumnIndexOrThrow("_display_name")
            val mimeType = imageCursor.getColumnIndexOrThrow("mime_type")
            val width = imageCursor.getColumnIndexOrThrow("width")
            val height = imageCursor.getColumnIndexOrThrow("height")
            val size = imageCursor.getColumnIndexOrThrow("_size")
            val path = imageCursor.getColumnIndexOrThrow("_data")
            val bucketId = imageCursor.getColumnIndexOrThrow("bucket_id")
            val bucketDisplayName = imageCursor.getColumnIndexOrThrow("bucket_display_name")
            val latitude = imageCursor.getColumnIndexOrThrow("latitude")
            val longitude = imageCursor.getColumnIndexOrThrow("longitude")
            val favorite = imageCursor.getColumnIndexOrThrow("favorite")
            val isPrivate = imageCursor.getColumnIndexOrThrow("private")
            val privatePath = imageCursor.getColumnIndexOrThrow("privatePath")
            val recycled = imageCursor.getColumnIndexOrThrow("recycled")
            val recycledDate = imageCursor.getColumnIndexOrThrow("recycledDate")
            val recycleBinPath = imageCursor.getColumnIndexOrThrow("recycleBinPath")
            val address = imageCursor.getColumnIndexOrThrow("address")
            val admin = imageCursor.getColumnIndexOrThrow("admin")
            val locality = imageCursor.getColumnIndexOrThrow("locality")
            val thoroughfare = imageCursor.getColumnIndexOrThrow("thoroughfare")
            val countryName = imageCursor.getColumnIndexOrThrow("countryName")
            val clickTimes = imageCursor.getColumnIndexOrThrow("clickTimes")
            val label = imageCursor.getColumnIndexOrThrow("label")
            val dateTaken = imageCursor.getColumnIndexOrThrow("datetaken")
            val dateAdded = imageCursor.getColumnIndexOrThrow("date_added")
            val dateModified = imageCursor.getColumnIndexOrThrow("date_modified")
            val mediaYear = imageCursor.getColumnIndexOrThrow("mediaYear")
            val mediaMonth = imageCursor.getColumnIndexOrThrow("mediaMonth")
            val mediaDay = imageCursor.getColumnIndexOrThrow("mediaDay")
            val mediaTimelineMonth = imageCursor.getColumnIndexOrThrow("mediaTimelineMonth")
            // The list is presized to the row count and ends empty when no image has expired.
            val list = ArrayList<ImageItem>(imageCursor.count)
            while (imageCursor.moveToNext()) {
                // Only _id goes through the constructor; every other field is assigned afterwards
                // from the same row.
                val item = ImageItem(imageCursor.getInt(id))
                item.orientation = imageCursor.getInt(orientationIndex)
                // Nullable text columns are checked with isNull first, so a SQL NULL is stored
                // explicitly as a Kotlin null.
                item.title = if (imageCursor.isNull(title)) null else imageCursor.getString(title)
                item.displayName =
                    if (imageCursor.isNull(displayName)) null else imageCursor.getString(displayName)
                item.mimeType = if (imageCursor.isNull(mimeType)) null else imageCursor.getString(mimeType)
                // Numeric columns are read without an isNull check, so a stored NULL cannot be
                // told apart from the number the cursor returns in its place.
                item.width = imageCursor.getInt(width)
                item.height = imageCursor.getInt(height)
                item.size = imageCursor.getInt(size)
                item.path = if (imageCursor.isNull(path)) null else imageCursor.getString(path)
                item.bucketId = imageCursor.getInt(bucketId)
                item.bucketDisplayName =
                    if (imageCursor.isNull(bucketDisplayName)) null else imageCursor.getString(
                        bucketDisplayName
                    )
                item.latitude = imageCursor.getDouble(latitude)
                item.longitude = imageCursor.getDouble(longitude)
                // Flags are stored as integers, and any non-zero value reads as true, the same
                // test the WHERE clause applies to recycled.
                item.favorite = imageCursor.getInt(favorite) != 0
                item.isPrivate = imageCursor.getInt(isPrivate) != 0
                item.privatePath =
                    if (imageCursor.isNull(privatePath)) null else imageCursor.getString(privatePath)
                item.recycled = imageCursor.getInt(recycled) != 0
                // Every row reaching this point has recycledDate at or before now, because of the
                // query filter.
                item.recycledDate = imageCursor.getLong(recycledDate)
                item.recycleBinPath =
                    if (imageCursor.isNull(recycleBinPath)) null else imageCursor.getString(
                        recycleBinPath
                    )
                item.address =
                    if (imageCursor.isNull(address)) null else imageCursor.getString(address)
                item.admin = if (imageCursor.isNull(admin)) null else imageCursor.getString(admin)
                item.locality =
                    if (imageCursor.isNull(locality)) null else imageCursor.getString(locality)
                item.thoroughfare =
                    if (imageCursor.isNull(thoroughfare)) null else imageCursor.getString(
                        thoroughfare
                    )
                item.countryName =
                    if (imageCursor.isNull(countryName)) null else imageCursor.getString(countryName)
                item.clickTimes = imageCursor.getInt(clickTimes)
                item.label = if (imageCursor.isNull(label)) null else imageCursor.getString(label)
                item.dateTaken = imageCursor.getLong(dateTaken)
                item.dateAdded = imageCursor.getLong(dateAdded)
                item.dateModified = imageCursor.getLong(dateModified)
                item.mediaYear =
                    if (imageCursor.isNull(mediaYear)) null else imageCursor.getString(mediaYear)
                item.mediaMonth =
                    if (imageCursor.isNull(mediaMonth)) null else imageCursor.getString(mediaMonth)
                item.mediaDay =
                    if (imageCursor.isNull(mediaDay)) null else imageCursor.getString(mediaDay)
                item.mediaTimelineMonth =
                    if (imageCursor.isNull(mediaTimelineMonth)) null else imageCursor.getString(
                        mediaTimelineMonth
                    )
                list.add(item)
            }
            list
        } finally {
            // Both steps run on normal exit and on exception; once released, imageStmt goes back
            // to Room's shared query pool and must not be touched again.
            imageCursor.close()
            imageStmt.release()
        }
        // Deletes exactly the rows just read. This call is already made before the video query
        // starts, so an exception in the video half does not undo it.
        dao.deleteImages(imageList)
        // A fresh timestamp is taken, so the video cutoff can be slightly later than the image
        // one, and a video that expires in between is included.
        val videoNow = TimeFormatter.timestamp()
        val videoStmt = RoomSQLiteQuery.acquire(
            "SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate <= ? ORDER BY datetaken DESC, _id DESC", 1)
        videoStmt.bindLong(1, videoNow)
        dao.database.assertNotSuspendingTransaction()
        val videoCursor = dao.database.query(videoStmt)
        val videoList = try {
            // The lookup is the same as for images plus duration and resolution, and the video
            // read has its own try/finally with the same close-then-release order.
            val duration = videoCursor.getColumnIndexOrThrow("duration")
            val resolution = videoCursor.getColumnIndexOrThrow("resolution")
            val id = videoCursor.getColumnIndexOrThrow("_id")
            val title = videoCursor.getColumnIndexOrThrow("title")
            val displayName = videoCursor.getColumnIndexOrThrow("_display_name")
            val mimeType = videoCursor.getColumnIndexOrThrow("mime_type")
            val width = videoCursor.getColumnIndexOrThrow("width")
            val height = videoCursor.getColumnIndexOrThrow("height")
            val size = videoCursor.getColumnIndexOrThrow("_size")
            val path = videoCursor.getColumnIndexOrThrow("_data")
            val bucketId = videoCursor.getColumnIndexOrThrow("bucket_id")
            val bucketDisplayName = videoCursor.getColumnIndexOrThrow("bucket_display_name")
            val latitude = videoCursor.getColumnIndexOrThrow("latitude")
            val longitude = videoCursor.getColumnIndexOrThrow("longitude")
            val favorite = videoCursor.getColumnIndexOrThrow("favorite")
            val isPrivate = videoCursor.getColumnIndexOrThrow("private")
            val privatePath = videoCursor.getColumnIndexOrThrow("privatePath")
            val recycled = videoCursor.getColumnIndexOrThrow("recycled")
            val recycledDate = videoCursor.getColumnIndexOrThrow("recycledDate")
            val recycleBinPath = videoCursor.getColumnIndexOrThrow("recycleBinPath")
            val address = videoCursor.getColumnIndexOrThrow("address")
            val admin = videoCursor.getColumnIndexOrThrow("admin")
            val locality = videoCursor.getColumnIndexOrThrow("locality")
            val thoroughfare = videoCursor.getColumnIndexOrThrow("thoroughfare")
            val countryName = videoCursor.getColumnIndexOrThrow("countryName")
            val clickTimes = videoCursor.getColumnIndexOrThrow("clickTimes")
            val label = videoCursor.getColumnIndexOrThrow("label")
            val dateTaken = videoCursor.getColumnIndexOrThrow("datetaken")
            val dateAdded = videoCursor.getColumnIndexOrThrow("date_added")
            val dateModified = videoCursor.getColumnIndexOrThrow("date_modified")
            val mediaYear = videoCursor.getColumnIndexOrThrow("mediaYear")
            val mediaMonth = videoCursor.getColumnIndexOrThrow("mediaMonth")
            val mediaDay = videoCursor.getColumnIndexOrThrow("mediaDay")
            val mediaTimelineMonth = videoCursor.getColumnIndexOrThrow("mediaTimelineMonth")
            val list = ArrayList<VideoItem>(videoCursor.count)
            while (videoCursor.moveToNext()) {
                val item = VideoItem(videoCursor.getInt(id))
                // duration is read as a long without a null check, like the other numeric columns.
                item.duration = videoCursor.getLong(duration)
                item.resolution =
                    if (videoCursor.isNull(resolution)) null else videoCursor.getString(resolution)
                item.title = if (videoCursor.isNull(title)) null else videoCursor.getString(title)
                item.displayName =
                    if (videoCursor.isNull(displayName)) null else videoCursor.getString(displayName)
                item.mimeType =
                    if (videoCursor.isNull(mimeType)) null else videoCursor.getString(mimeType)
                item.width = videoCursor.getInt(width)
                item.height = videoCursor.getInt(height)
                item.size = videoCursor.getInt(size)
                item.path = if (videoCursor.isNull(path)) null else videoCursor.getString(path)
                item.bucketId = videoCursor.getInt(bucketId)
                item.bucketDisplayName =
                    if (videoCursor.isNull(bucketDisplayName)) null else videoCursor.getString(
                        bucketDisplayName
                    )
                item.latitude = videoCursor.getDouble(latitude)
                item.longitude = videoCursor.getDouble(longitude)
                item.favorite = videoCursor.getInt(favorite) != 0
                item.isPrivate = videoCursor.getInt(isPrivate) != 0
                item.privatePath =
                    if (videoCursor.isNull(privatePath)) null else videoCursor.getString(privatePath)
                item.recycled = videoCursor.getInt(recycled) != 0
                item.recycledDate = videoCursor.getLong(recycledDate)
                item.recycleBinPath =
                    if (videoCursor.isNull(recycleBinPath)) null else videoCursor.getString(
                        recycleBinPath
                    )
                item.address =
                    if (videoCursor.isNull(address)) null else videoCursor.getString(address)
                item.admin = if (videoCursor.isNull(admin)) null else videoCursor.getString(admin)
                item.locality =
                    if (videoCursor.isNull(locality)) null else videoCursor.getString(locality)
                item.thoroughfare =
                    if (videoCursor.isNull(thoroughfare)) null else videoCursor.getString(
                        thoroughfare
                    )
                item.countryName =
                    if (videoCursor.isNull(countryName)) null else videoCursor.getString(countryName)
                item.clickTimes = videoCursor.getInt(clickTimes)
                item.label = if (videoCursor.isNull(label)) null else videoCursor.getString(label)
                item.dateTaken = videoCursor.getLong(dateTaken)
                item.dateAdded = videoCursor.getLong(dateAdded)
                item.dateModified = videoCursor.getLong(dateModified)
                item.mediaYear =
                    if (videoCursor.isNull(mediaYear)) null else videoCursor.getString(mediaYear)
                item.mediaMonth =
                    if (videoCursor.isNull(mediaMonth)) null else videoCursor.getString(mediaMonth)
                item.mediaDay =
                    if (videoCursor.isNull(mediaDay)) null else videoCursor.getString(mediaDay)
                item.mediaTimelineMonth =
                    if (videoCursor.isNull(mediaTimelineMonth)) null else videoCursor.getString(
                        mediaTimelineMonth
                    )
                list.add(item)
            }
            list
        } finally {
            videoCursor.close()
            videoStmt.release()
        }
        // Deletes exactly the video rows just read, after the cursor and statement are already
        // closed and released.
        dao.deleteVideos(videoList)
        // Both select tasks start before either is awaited, so they run concurrently; as children
        // of scope, a failure in either cancels the scope and is rethrown by its await.
        val imageTask = scope.async(block = ImageSelectTask(repo, imagesRef, null) as suspend CoroutineScope.() -> Any?)
        val videoTask = scope.async(block = VideoSelectTask(repo, videosRef, null) as suspend CoroutineScope.() -> Any?)
        // Awaiting both ensures imagesRef and videosRef hold their final contents before any step
        // below reads them.
        imageTask.await()
        videoTask.await()
        // hasPendingScan is captured before it is cleared, so GeoProcessCoroutine receives the
        // value held at this point even though the flag is reset right after the launch.
        val pendingGeo = repo.hasPendingScan
        // Launched on repo.repoScope rather than scope and never awaited, so invoke can return
        // while this work is still running.
        repo.repoScope.launch(block = GeoProcessCoroutine(repo, pendingGeo, null) as suspend CoroutineScope.() -> Unit)
        repo.hasPendingScan = false
        // CollectAndDispatch is likewise launched on repo.repoScope without being awaited.
        repo.repoScope.launch(block = CollectAndDispatch(repo, null))
        // True on the first load, otherwise true when either selection came back non-empty
        val firstLoad: Boolean = if (!repo.hasPendingUpdate) {
            // On the first pass, video cleanup is launched without waiting and imageList is handed
            // to mediaStore. Setting hasPendingUpdate makes every later call take the else branch.
            repo.repoScope.launch(block = VideoCleanupTask(repo, null) as suspend CoroutineScope.() -> Unit)
            repo.mediaStore.process(repo.imageList)
            repo.hasPendingUpdate = true
            true
        } else {
            // Emptiness is read after both select tasks finished; with 3 images and 0 videos, fire
            // is true and only ImageStoreTask starts.
            val hasImages = imagesRef.element.isNotEmpty()
            val hasVideos = videosRef.element.isNotEmpty()
            val fire = hasImages || hasVideos
            val imageJob =
                if (hasImages) scope.async(block = ImageStoreTask(repo, imagesRef, null) as suspend CoroutineScope.() -> Any?) else null
            val videoJob =
                if (hasVideos) scope.async(block = VideoDeduplicateTask(repo, videosRef, null) as suspend CoroutineScope.() -> Any?) else null
            // A null job is skipped by the safe call, and any job that was started finishes before
            // the refs are read again below.
            imageJob?.await()
            videoJob?.await()
            fire
        }
        // Notification needs both a true firstLoad and a non-null eventBus; with eventBus null
        // nothing is notified, even on the first load.
        if (firstLoad && repo.eventBus != null) PlaybackHelper.notifyMediaChanged()
        // Cleared at the end of every run that gets this far, whichever branch was taken; if an
        // earlier step throws, the flag keeps its previous value.
        repo.isLanguageChanging = false
        // The lists may be empty, and addMediaItems receives them as they stand after all awaited tasks.
        repo.mediaPager.addMediaItems(imagesRef.element, videosRef.element)
    }
}
