package app.cleanup

import ac.x_2
import app.data.db.MediaDaoImpl
import app.media.clean.ImageItem
import app.media.clean.MediaItem
import app.media.clean.VideoItem
import o3.h0_2
import app.ads.a_2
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
    override suspend fun invoke(scope: CoroutineScope): List<MediaItem> {
        // The media source must be a MediaDaoImpl. Any other type makes this cast throw
        // ClassCastException before either query runs.
        val mediaDao = galleryRepository.repository.getMediaSource() as MediaDaoImpl

        // Query for private images
        val imageSql = "SELECT * FROM ImageItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC"
        // Any nonzero private value matches, so recycled rows are returned as well. Rows with the
        // same datetaken are ordered by _id, so the order within this table is fixed.
        val imageStatement = h0_2.e(0, imageSql)
        val imageDb = mediaDao.database
        imageDb.b()
        val imageCursor = x_2.y(imageDb, imageStatement)

        val images = ArrayList<ImageItem>()
        // Column positions are resolved once, before the loop, so each row is read by position.
        // They are valid only for this cursor.
        try {
            // Get column indices
            val orientationIndex = a_2.o(imageCursor, "orientation")
            val idIndex = a_2.o(imageCursor, "_id")
            val titleIndex = a_2.o(imageCursor, "title")
            val displayNameIndex = a_2.o(imageCursor, "_display_name")
            val mimeTypeIndex = a_2.o(imageCursor, "mime_type")
            val widthIndex = a_2.o(imageCursor, "width")
            val heightIndex = a_2.o(imageCursor, "height")
            val sizeIndex = a_2.o(imageCursor, "_size")
            val dataIndex = a_2.o(imageCursor, "_data")
            val bucketIdIndex = a_2.o(imageCursor, "bucket_id")
            val bucketDisplayNameIndex = a_2.o(imageCursor, "bucket_display_name")
            val latitudeIndex = a_2.o(imageCursor, "latitude")
            val longitudeIndex = a_2.o(imageCursor, "longitude")
            val favoriteIndex = a_2.o(imageCursor, "favorite")
            val indexPrivate = a_2.o(imageCursor, "private")
            val indexPrivatePath = a_2.o(imageCursor, "privatePath")
            val indexRecycled = a_2.o(imageCursor, "recycled")
            val indexRecycledDate = a_2.o(imageCursor, "recycledDate")
            val indexRecycleBinPath = a_2.o(imageCursor, "recycleBinPath")
            val indexAddress = a_2.o(imageCursor, "address")
            val indexAdmin = a_2.o(imageCursor, "admin")
            val indexLocality = a_2.o(imageCursor, "locality")
            val indexThoroughfare = a_2.o(imageCursor, "thoroughfare")
            val indexCountryName = a_2.o(imageCursor, "countryName")
            val indexClickTimes = a_2.o(imageCursor, "clickTimes")
            val indexLabel = a_2.o(imageCursor, "label")
            val indexDateTaken = a_2.o(imageCursor, "datetaken")
            val indexDateAdded = a_2.o(imageCursor, "date_added")
            val indexDateModified = a_2.o(imageCursor, "date_modified")
            val indexMediaYear = a_2.o(imageCursor, "mediaYear")
            val indexMediaMonth = a_2.o(imageCursor, "mediaMonth")
            val indexMediaDay = a_2.o(imageCursor, "mediaDay")
            val indexMediaTimelineMonth = a_2.o(imageCursor, "mediaTimelineMonth")

            // Process cursor
            while (imageCursor.moveToNext()) {
                val id = imageCursor.getInt(idIndex)

                val imageItem = ImageItem(id)

                imageItem.orientation = imageCursor.getInt(orientationIndex)
                // Text columns are checked with isNull first, so a SQL NULL is stored as null
                // instead of going through getString.
                imageItem.title = if (imageCursor.isNull(titleIndex)) null else imageCursor.getString(titleIndex)
                imageItem.displayName = if (imageCursor.isNull(displayNameIndex)) null else imageCursor.getString(displayNameIndex)
                imageItem.mimeType = if (imageCursor.isNull(mimeTypeIndex)) null else imageCursor.getString(mimeTypeIndex)
                imageItem.width = imageCursor.getInt(widthIndex)
                imageItem.height = imageCursor.getInt(heightIndex)
                imageItem.size = imageCursor.getInt(sizeIndex)
                imageItem.path = if (imageCursor.isNull(dataIndex)) null else imageCursor.getString(dataIndex)
                imageItem.bucketId = imageCursor.getInt(bucketIdIndex)
                imageItem.bucketDisplayName = if (imageCursor.isNull(bucketDisplayNameIndex)) null else imageCursor.getString(bucketDisplayNameIndex)
                imageItem.latitude = imageCursor.getDouble(latitudeIndex)
                imageItem.longitude = imageCursor.getDouble(longitudeIndex)
                // Flags are stored as integers. Any nonzero value reads as true, for example 2
                // becomes true and 0 becomes false.
                imageItem.favorite = imageCursor.getInt(favoriteIndex) != 0
                imageItem.isPrivate = imageCursor.getInt(indexPrivate) != 0
                imageItem.privatePath = if (imageCursor.isNull(indexPrivatePath)) null else imageCursor.getString(indexPrivatePath)
                imageItem.recycled = imageCursor.getInt(indexRecycled) != 0
                imageItem.recycledDate = imageCursor.getLong(indexRecycledDate)
                imageItem.recycleBinPath = if (imageCursor.isNull(indexRecycleBinPath)) null else imageCursor.getString(indexRecycleBinPath)
                imageItem.address = if (imageCursor.isNull(indexAddress)) null else imageCursor.getString(indexAddress)
                imageItem.admin = if (imageCursor.isNull(indexAdmin)) null else imageCursor.getString(indexAdmin)
                imageItem.locality = if (imageCursor.isNull(indexLocality)) null else imageCursor.getString(indexLocality)
                imageItem.thoroughfare = if (imageCursor.isNull(indexThoroughfare)) null else imageCursor.getString(indexThoroughfare)
                imageItem.countryName = if (imageCursor.isNull(indexCountryName)) null else imageCursor.getString(indexCountryName)
                imageItem.clickTimes = imageCursor.getInt(indexClickTimes)
                imageItem.label = if (imageCursor.isNull(indexLabel)) null else imageCursor.getString(indexLabel)
                imageItem.dateTaken = imageCursor.getLong(indexDateTaken)
                imageItem.dateAdded = imageCursor.getLong(indexDateAdded)
                imageItem.dateModified = imageCursor.getLong(indexDateModified)
                imageItem.mediaYear = if (imageCursor.isNull(indexMediaYear)) null else imageCursor.getString(indexMediaYear)
                imageItem.mediaMonth = if (imageCursor.isNull(indexMediaMonth)) null else imageCursor.getString(indexMediaMonth)
                imageItem.mediaDay = if (imageCursor.isNull(indexMediaDay)) null else imageCursor.getString(indexMediaDay)
                imageItem.mediaTimelineMonth = if (imageCursor.isNull(indexMediaTimelineMonth)) null else imageCursor.getString(indexMediaTimelineMonth)

                images.add(imageItem)
            }
        } finally {
            // This runs even when reading a row throws. The cursor and statement are released
            // before the exception propagates, and no partial list is returned.
            imageCursor.close()
            imageStatement.m()
        }

        // Query for private videos
        val videoSql = "SELECT * FROM VideoItem WHERE private != 0 ORDER BY datetaken DESC, _id DESC"
        // Uses the same filter and ordering as the image query, but the order applies only within
        // the video table.
        val videoStatement = h0_2.e(0, videoSql)
        // The video query runs on the same database handle as the image query.
        imageDb.b()
        val videoCursor = x_2.y(imageDb, videoStatement)

        val videos = ArrayList<VideoItem>()
        try {
            // Get column indices
            val durationIndex = a_2.o(videoCursor, "duration")
            val resolutionIndex = a_2.o(videoCursor, "resolution")
            val idIndex = a_2.o(videoCursor, "_id")
            val titleIndex = a_2.o(videoCursor, "title")
            val displayNameIndex = a_2.o(videoCursor, "_display_name")
            val mimeTypeIndex = a_2.o(videoCursor, "mime_type")
            val widthIndex = a_2.o(videoCursor, "width")
            val heightIndex = a_2.o(videoCursor, "height")
            val sizeIndex = a_2.o(videoCursor, "_size")
            val dataIndex = a_2.o(videoCursor, "_data")
            val bucketIdIndex = a_2.o(videoCursor, "bucket_id")
            val bucketDisplayNameIndex = a_2.o(videoCursor, "bucket_display_name")
            val latitudeIndex = a_2.o(videoCursor, "latitude")
            val longitudeIndex = a_2.o(videoCursor, "longitude")
            val favoriteIndex = a_2.o(videoCursor, "favorite")
            val indexPrivate = a_2.o(videoCursor, "private")
            val indexPrivatePath = a_2.o(videoCursor, "privatePath")
            val indexRecycled = a_2.o(videoCursor, "recycled")
            val indexRecycledDate = a_2.o(videoCursor, "recycledDate")
            val indexRecycleBinPath = a_2.o(videoCursor, "recycleBinPath")
            val indexAddress = a_2.o(videoCursor, "address")
            val indexAdmin = a_2.o(videoCursor, "admin")
            val indexLocality = a_2.o(videoCursor, "locality")
            val indexThoroughfare = a_2.o(videoCursor, "thoroughfare")
            val indexCountryName = a_2.o(videoCursor, "countryName")
            val indexClickTimes = a_2.o(videoCursor, "clickTimes")
            val indexLabel = a_2.o(videoCursor, "label")
            val indexDateTaken = a_2.o(videoCursor, "datetaken")
            val indexDateAdded = a_2.o(videoCursor, "date_added")
            val indexDateModified = a_2.o(videoCursor, "date_modified")
            val indexMediaYear = a_2.o(videoCursor, "mediaYear")
            val indexMediaMonth = a_2.o(videoCursor, "mediaMonth")
            val indexMediaDay = a_2.o(videoCursor, "mediaDay")
            val indexMediaTimelineMonth = a_2.o(videoCursor, "mediaTimelineMonth")

            // Process cursor
            while (videoCursor.moveToNext()) {
                val id = videoCursor.getInt(idIndex)

                val videoItem = VideoItem(id)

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
                videoItem.dateTaken = videoCursor.getLong(indexDateTaken)
                videoItem.dateAdded = videoCursor.getLong(indexDateAdded)
                videoItem.dateModified = videoCursor.getLong(indexDateModified)
                videoItem.mediaYear = if (videoCursor.isNull(indexMediaYear)) null else videoCursor.getString(indexMediaYear)
                videoItem.mediaMonth = if (videoCursor.isNull(indexMediaMonth)) null else videoCursor.getString(indexMediaMonth)
                videoItem.mediaDay = if (videoCursor.isNull(indexMediaDay)) null else videoCursor.getString(indexMediaDay)
                videoItem.mediaTimelineMonth = if (videoCursor.isNull(indexMediaTimelineMonth)) null else videoCursor.getString(indexMediaTimelineMonth)

                videos.add(videoItem)
            }
        } finally {
            // Releases the video cursor and statement even if a row read throws, as with the image
            // query.
            videoCursor.close()
            videoStatement.m()
        }

        // Combine images and videos
        val resultItems = ArrayList<MediaItem>()
        // All images are added before all videos, so the SQL ordering holds only inside each
        // group. For example, an image taken at 100 would come before a video taken at 200 until
        // the sort below runs.
        resultItems.addAll(images)
        resultItems.addAll(videos)
        // MediaItem.COMPARATOR, not either ORDER BY clause, decides the final order of the
        // combined images and videos.
        resultItems.sortWith(MediaItem.COMPARATOR) // Sort the combined list

        // The list is empty when neither table has rows with a nonzero private value.
        return resultItems
    }
}
