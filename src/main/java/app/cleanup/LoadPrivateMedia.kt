/*
 * Loads every image and video row whose private flag is non-zero from the Room database and
 * returns them merged into one list. Both queries go through the database held by the repository's
 * media source, which must be a MediaDaoImpl. Each query follows the same order: acquire a pooled
 * statement, check that no suspending transaction is active, read the cursor and copy each row
 * field by field into a new ImageItem or VideoItem, then close the cursor and release the
 * statement in a finally block. The merged list is then sorted with MediaItem.COMPARATOR, so the
 * comparator, not the SQL ORDER BY, decides the order returned.
 */
package app.cleanup

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.db.MediaDaoImpl
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Gets private media items from the database.
 */
class LoadPrivateMedia(
    private val galleryRepository: GalleryRepository,
    private val groupId: Int,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> List<MediaItem> {
    /**
     * Both queries are blocking Room calls made directly in this suspend function, and nothing
     * here switches dispatcher, so they run on whatever thread the caller's coroutine uses.
     */
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> {
        // The database handle is read from MediaDaoImpl, so this cast throws ClassCastException
        // when mediaSource is any other type, before any query runs.
        val mediaDao = galleryRepository.repository.mediaSource as MediaDaoImpl

        // Query for private images
        val imageSql = "SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC"
        // The SQL has no placeholders, so zero bind arguments are requested. The statement comes
        // from Room's shared pool and must be handed back, which the finally block below does.
        val imageStatement = RoomSQLiteQuery.acquire(imageSql, 0)
        val imageDb = mediaDao.database
        // Room check that throws IllegalStateException when a suspending transaction is active,
        // because a blocking query is not allowed inside one.
        imageDb.assertNotSuspendingTransaction()
        // maybeCopy is false, so the live cursor is returned rather than an in-memory copy. A null
        // CancellationSignal means the read cannot be cancelled part way.
        val imageCursor = query(imageDb, imageStatement, false, null)

        // Filled in cursor order: the newest datetaken comes first, and the higher _id wins when
        // two rows share the same datetaken.
        val images = ArrayList<ImageItem>()
        // The column lookups sit inside the try, so a missing column still leads to the cursor
        // being closed and the statement released.
        try {
            // Get column indices
            val orientationIndex = getColumnIndexOrThrow(imageCursor, "orientation")
            val idIndex = getColumnIndexOrThrow(imageCursor, "_id")
            val titleIndex = getColumnIndexOrThrow(imageCursor, "title")
            val displayNameIndex = getColumnIndexOrThrow(imageCursor, "_display_name")
            val mimeTypeIndex = getColumnIndexOrThrow(imageCursor, "mime_type")
            val widthIndex = getColumnIndexOrThrow(imageCursor, "width")
            val heightIndex = getColumnIndexOrThrow(imageCursor, "height")
            val sizeIndex = getColumnIndexOrThrow(imageCursor, "_size")
            val dataIndex = getColumnIndexOrThrow(imageCursor, "_data")
            val bucketIdIndex = getColumnIndexOrThrow(imageCursor, "bucket_id")
            val bucketDisplayNameIndex = getColumnIndexOrThrow(imageCursor, "bucket_display_name")
            val latitudeIndex = getColumnIndexOrThrow(imageCursor, "latitude")
            val longitudeIndex = getColumnIndexOrThrow(imageCursor, "longitude")
            val favoriteIndex = getColumnIndexOrThrow(imageCursor, "favorite")
            // The private flag is read back even though the WHERE clause already filters on it, so
            // every image returned ends with isPrivate set to true.
            val indexPrivate = getColumnIndexOrThrow(imageCursor, "private")
            val indexPrivatePath = getColumnIndexOrThrow(imageCursor, "privatePath")
            val indexRecycled = getColumnIndexOrThrow(imageCursor, "recycled")
            val indexRecycledDate = getColumnIndexOrThrow(imageCursor, "recycledDate")
            val indexRecycleBinPath = getColumnIndexOrThrow(imageCursor, "recycleBinPath")
            // The five location columns (address, admin, locality, thoroughfare, countryName) are
            // all read as nullable text below.
            val indexAddress = getColumnIndexOrThrow(imageCursor, "address")
            val indexAdmin = getColumnIndexOrThrow(imageCursor, "admin")
            val indexLocality = getColumnIndexOrThrow(imageCursor, "locality")
            val indexThoroughfare = getColumnIndexOrThrow(imageCursor, "thoroughfare")
            val indexCountryName = getColumnIndexOrThrow(imageCursor, "countryName")
            val indexClickTimes = getColumnIndexOrThrow(imageCursor, "clickTimes")
            val indexLabel = getColumnIndexOrThrow(imageCursor, "label")
            val indexDateTaken = getColumnIndexOrThrow(imageCursor, "datetaken")
            val indexDateAdded = getColumnIndexOrThrow(imageCursor, "date_added")
            val indexDateModified = getColumnIndexOrThrow(imageCursor, "date_modified")
            val indexMediaYear = getColumnIndexOrThrow(imageCursor, "mediaYear")
            val indexMediaMonth = getColumnIndexOrThrow(imageCursor, "mediaMonth")
            val indexMediaDay = getColumnIndexOrThrow(imageCursor, "mediaDay")
            val indexMediaTimelineMonth = getColumnIndexOrThrow(imageCursor, "mediaTimelineMonth")

            // Process cursor
            while (imageCursor.moveToNext()) {
                // The id is passed to the constructor, and every other field is assigned after the
                // item exists.
                val id = imageCursor.getInt(idIndex)

                val imageItem = ImageItem(id)

                // Numeric columns are read without a null check. Android's SQLite cursor returns 0
                // from getInt for a NULL, so a missing orientation becomes 0 rather than an error.
                imageItem.orientation = imageCursor.getInt(orientationIndex)
                // Text columns test isNull first, so a SQL NULL becomes a Kotlin null instead of
                // depending on what getString returns for NULL.
                imageItem.title = if (imageCursor.isNull(titleIndex)) null else imageCursor.getString(titleIndex)
                imageItem.displayName = if (imageCursor.isNull(displayNameIndex)) null else imageCursor.getString(displayNameIndex)
                imageItem.mimeType = if (imageCursor.isNull(mimeTypeIndex)) null else imageCursor.getString(mimeTypeIndex)
                imageItem.width = imageCursor.getInt(widthIndex)
                imageItem.height = imageCursor.getInt(heightIndex)
                imageItem.size = imageCursor.getInt(sizeIndex)
                imageItem.path = if (imageCursor.isNull(dataIndex)) null else imageCursor.getString(dataIndex)
                imageItem.bucketId = imageCursor.getInt(bucketIdIndex)
                imageItem.bucketDisplayName = if (imageCursor.isNull(bucketDisplayNameIndex)) null else imageCursor.getString(bucketDisplayNameIndex)
                // Coordinates are read as doubles with no null check, so a row with no stored
                // location reads as 0.0, 0.0.
                imageItem.latitude = imageCursor.getDouble(latitudeIndex)
                imageItem.longitude = imageCursor.getDouble(longitudeIndex)
                // SQLite stores these flags as integers, and any non-zero value maps to true. For
                // example, 1 and 2 both give favorite = true, and only 0 gives false.
                imageItem.favorite = imageCursor.getInt(favoriteIndex) != 0
                imageItem.isPrivate = imageCursor.getInt(indexPrivate) != 0
                imageItem.privatePath = if (imageCursor.isNull(indexPrivatePath)) null else imageCursor.getString(indexPrivatePath)
                imageItem.recycled = imageCursor.getInt(indexRecycled) != 0
                // recycledDate and the three date columns further down are 64-bit values, read
                // with getLong so large timestamps are not narrowed.
                imageItem.recycledDate = imageCursor.getLong(indexRecycledDate)
                imageItem.recycleBinPath = if (imageCursor.isNull(indexRecycleBinPath)) null else imageCursor.getString(indexRecycleBinPath)
                imageItem.address = if (imageCursor.isNull(indexAddress)) null else imageCursor.getString(indexAddress)
                imageItem.admin = if (imageCursor.isNull(indexAdmin)) null else imageCursor.getString(indexAdmin)
                imageItem.locality = if (imageCursor.isNull(indexLocality)) null else imageCursor.getString(indexLocality)
                imageItem.thoroughfare = if (imageCursor.isNull(indexThoroughfare)) null else imageCursor.getString(indexThoroughfare)
                imageItem.countryName = if (imageCursor.isNull(indexCountryName)) null else imageCursor.getString(indexCountryName)
                // clickTimes is a count read as Int. A NULL would read as 0, in the same way as
                // the other numeric columns.
                imageItem.clickTimes = imageCursor.getInt(indexClickTimes)
                imageItem.label = if (imageCursor.isNull(indexLabel)) null else imageCursor.getString(indexLabel)
                imageItem.dateTaken = imageCursor.getLong(indexDateTaken)
                imageItem.dateAdded = imageCursor.getLong(indexDateAdded)
                imageItem.dateModified = imageCursor.getLong(indexDateModified)
                // The year, month, day and timeline month columns are kept as nullable strings
                // exactly as stored, not parsed into numbers.
                imageItem.mediaYear = if (imageCursor.isNull(indexMediaYear)) null else imageCursor.getString(indexMediaYear)
                imageItem.mediaMonth = if (imageCursor.isNull(indexMediaMonth)) null else imageCursor.getString(indexMediaMonth)
                imageItem.mediaDay = if (imageCursor.isNull(indexMediaDay)) null else imageCursor.getString(indexMediaDay)
                imageItem.mediaTimelineMonth = if (imageCursor.isNull(indexMediaTimelineMonth)) null else imageCursor.getString(indexMediaTimelineMonth)

                images.add(imageItem)
            }
        } finally {
            // The cursor is closed before the statement goes back to the pool. Both steps run even
            // if a lookup or a row read threw.
            imageCursor.close()
            // Release returns the statement to Room's pool so that it can be reused by a later
            // acquire.
            imageStatement.release()
        }

        // Query for private videos
        val videoSql = "SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC"
        // Same pattern as the image query, this time against the VideoItem table on the same
        // database handle.
        val videoStatement = RoomSQLiteQuery.acquire(videoSql, 0)
        // The transaction check is repeated before each query, matching the image read above.
        imageDb.assertNotSuspendingTransaction()
        val videoCursor = query(imageDb, videoStatement, false, null)

        // Filled in cursor order, newest datetaken first and then higher _id, just like the image
        // list.
        val videos = ArrayList<VideoItem>()
        try {
            // Get column indices
            val durationIndex = getColumnIndexOrThrow(videoCursor, "duration")
            val resolutionIndex = getColumnIndexOrThrow(videoCursor, "resolution")
            val idIndex = getColumnIndexOrThrow(videoCursor, "_id")
            val titleIndex = getColumnIndexOrThrow(videoCursor, "title")
            val displayNameIndex = getColumnIndexOrThrow(videoCursor, "_display_name")
            val mimeTypeIndex = getColumnIndexOrThrow(videoCursor, "mime_type")
            val widthIndex = getColumnIndexOrThrow(videoCursor, "width")
            val heightIndex = getColumnIndexOrThrow(videoCursor, "height")
            val sizeIndex = getColumnIndexOrThrow(videoCursor, "_size")
            val dataIndex = getColumnIndexOrThrow(videoCursor, "_data")
            val bucketIdIndex = getColumnIndexOrThrow(videoCursor, "bucket_id")
            val bucketDisplayNameIndex = getColumnIndexOrThrow(videoCursor, "bucket_display_name")
            val latitudeIndex = getColumnIndexOrThrow(videoCursor, "latitude")
            val longitudeIndex = getColumnIndexOrThrow(videoCursor, "longitude")
            val favoriteIndex = getColumnIndexOrThrow(videoCursor, "favorite")
            // As with images, every video returned ends with isPrivate true, because the WHERE
            // clause admits only rows with a non-zero private value.
            val indexPrivate = getColumnIndexOrThrow(videoCursor, "private")
            val indexPrivatePath = getColumnIndexOrThrow(videoCursor, "privatePath")
            val indexRecycled = getColumnIndexOrThrow(videoCursor, "recycled")
            val indexRecycledDate = getColumnIndexOrThrow(videoCursor, "recycledDate")
            val indexRecycleBinPath = getColumnIndexOrThrow(videoCursor, "recycleBinPath")
            val indexAddress = getColumnIndexOrThrow(videoCursor, "address")
            val indexAdmin = getColumnIndexOrThrow(videoCursor, "admin")
            val indexLocality = getColumnIndexOrThrow(videoCursor, "locality")
            val indexThoroughfare = getColumnIndexOrThrow(videoCursor, "thoroughfare")
            val indexCountryName = getColumnIndexOrThrow(videoCursor, "countryName")
            val indexClickTimes = getColumnIndexOrThrow(videoCursor, "clickTimes")
            val indexLabel = getColumnIndexOrThrow(videoCursor, "label")
            val indexDateTaken = getColumnIndexOrThrow(videoCursor, "datetaken")
            val indexDateAdded = getColumnIndexOrThrow(videoCursor, "date_added")
            val indexDateModified = getColumnIndexOrThrow(videoCursor, "date_modified")
            val indexMediaYear = getColumnIndexOrThrow(videoCursor, "mediaYear")
            val indexMediaMonth = getColumnIndexOrThrow(videoCursor, "mediaMonth")
            val indexMediaDay = getColumnIndexOrThrow(videoCursor, "mediaDay")
            val indexMediaTimelineMonth = getColumnIndexOrThrow(videoCursor, "mediaTimelineMonth")

            // Process cursor
            while (videoCursor.moveToNext()) {
                val id = videoCursor.getInt(idIndex)

                val videoItem = VideoItem(id)

                // duration is a 64-bit value read without a null check, so a NULL reads as 0.
                // resolution is nullable text, like the other string columns.
                videoItem.duration = videoCursor.getLong(durationIndex)
                videoItem.resolution = if (videoCursor.isNull(resolutionIndex)) null else videoCursor.getString(resolutionIndex)
                videoItem.title = if (videoCursor.isNull(titleIndex)) null else videoCursor.getString(titleIndex)
                videoItem.displayName = if (videoCursor.isNull(displayNameIndex)) null else videoCursor.getString(displayNameIndex)
                videoItem.mimeType = if (videoCursor.isNull(mimeTypeIndex)) null else videoCursor.getString(mimeTypeIndex)
                videoItem.width = videoCursor.getInt(widthIndex)
                videoItem.height = videoCursor.getInt(heightIndex)
                videoItem.size = videoCursor.getInt(sizeIndex)
                videoItem.path = if (videoCursor.isNull(dataIndex)) null else videoCursor.getString(dataIndex)
                videoItem.bucketId = videoCursor.getInt(bucketIdIndex)
                videoItem.bucketDisplayName = if (videoCursor.isNull(bucketDisplayNameIndex)) null else videoCursor.getString(bucketDisplayNameIndex)
                videoItem.latitude = videoCursor.getDouble(latitudeIndex)
                videoItem.longitude = videoCursor.getDouble(longitudeIndex)
                // Any non-zero stored value maps to true for favorite, private and recycled, so 1
                // and 2 both read as true.
                videoItem.favorite = videoCursor.getInt(favoriteIndex) != 0
                videoItem.isPrivate = videoCursor.getInt(indexPrivate) != 0
                videoItem.privatePath = if (videoCursor.isNull(indexPrivatePath)) null else videoCursor.getString(indexPrivatePath)
                videoItem.recycled = videoCursor.getInt(indexRecycled) != 0
                videoItem.recycledDate = videoCursor.getLong(indexRecycledDate)
                videoItem.recycleBinPath = if (videoCursor.isNull(indexRecycleBinPath)) null else videoCursor.getString(indexRecycleBinPath)
                videoItem.address = if (videoCursor.isNull(indexAddress)) null else videoCursor.getString(indexAddress)
                videoItem.admin = if (videoCursor.isNull(indexAdmin)) null else videoCursor.getString(indexAdmin)
                videoItem.locality = if (videoCursor.isNull(indexLocality)) null else videoCursor.getString(indexLocality)
                videoItem.thoroughfare = if (videoCursor.isNull(indexThoroughfare)) null else videoCursor.getString(indexThoroughfare)
                videoItem.countryName = if (videoCursor.isNull(indexCountryName)) null else videoCursor.getString(indexCountryName)
                videoItem.clickTimes = videoCursor.getInt(indexClickTimes)
                videoItem.label = if (videoCursor.isNull(indexLabel)) null else videoCursor.getString(indexLabel)
                // The three date columns are read with getLong, and a NULL in any of them reads as
                // 0.
                videoItem.dateTaken = videoCursor.getLong(indexDateTaken)
                videoItem.dateAdded = videoCursor.getLong(indexDateAdded)
                videoItem.dateModified = videoCursor.getLong(indexDateModified)
                videoItem.mediaYear = if (videoCursor.isNull(indexMediaYear)) null else videoCursor.getString(indexMediaYear)
                videoItem.mediaMonth = if (videoCursor.isNull(indexMediaMonth)) null else videoCursor.getString(indexMediaMonth)
                videoItem.mediaDay = if (videoCursor.isNull(indexMediaDay)) null else videoCursor.getString(indexMediaDay)
                videoItem.mediaTimelineMonth = if (videoCursor.isNull(indexMediaTimelineMonth)) null else videoCursor.getString(indexMediaTimelineMonth)

                // Each row becomes exactly one VideoItem, so the list size equals the number of
                // private video rows.
                videos.add(videoItem)
            }
        } finally {
            // Cleanup for the video query mirrors the image one: close the cursor first, then
            // release the pooled statement, even after an exception.
            videoCursor.close()
            videoStatement.release()
        }

        // Combine images and videos
        val resultItems = ArrayList<MediaItem>()
        // Images are added before videos. Kotlin's sortWith on a MutableList is stable, so items
        // the comparator treats as equal keep images ahead of videos.
        resultItems.addAll(images)
        resultItems.addAll(videos)
        // MediaItem.COMPARATOR sets the final order. The two ORDER BY clauses only decide the
        // input order before this sort and which of any equal items comes first.
        resultItems.sortWith(MediaItem.COMPARATOR) // Sort the combined list

        // When neither table has a private row, the result is an empty list rather than null.
        return resultItems
    }
}
