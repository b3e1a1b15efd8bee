/*
 * Reads the images and videos with at least five clicks that are neither private nor recycled, and
 * keeps those whose stored year equals the year before the current one. Both queries and all
 * writes go through the one Room database behind the repository's media source, on the calling
 * thread. Matches are wrapped as featured items and inserted only when images and videos together
 * reach the threshold. The two cleanup statements then run on every call, whether or not anything
 * was inserted. A media-changed notification ends the run when the repository has an event bus.
 */
package app.cleanup

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.db.MediaDaoImpl
import app.media.clean.DocumentItem
import app.media.clean.ImageItem
import app.media.clean.SpecialMediaItem
import app.media.clean.VideoItem
import app.time.TimeFormatter

/**
 * Collects last year's frequently clicked images and videos and stores them as featured
 * items once there are at least ten of them, then runs the image and video cleanup statements.
 */
class ClickedMediaCleaner(
    private val appComponent: GalleryRepository
) {

    /**
     * Blocking and synchronous: both reads, the optional inserts and both cleanup statements run
     * in this fixed order. Each step finishes before the next starts. The two reads therefore see
     * the rows as they were before either cleanup statement ran.
     */
    fun clean() {
        val mediaRepository = appComponent.repository
        val source = mediaRepository.mediaSource

        // Map image items
        val imageSql = "SELECT * FROM ImageItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0"
        // The query object comes from Room's shared pool with zero bind arguments. It has to be
        // handed back with release, which the finally block below does after the cursor is closed.
        val imageQuery = RoomSQLiteQuery.acquire(imageSql, 0)
        // The source must actually be a MediaDaoImpl, because its database and adapters are used
        // directly. Any other implementation makes this cast throw before any query runs.
        val source_ = source as MediaDaoImpl
        val database_ = source_.database
        // Room's check that the call is not inside a suspending transaction. The same check is
        // repeated before every later query and transaction.
        database_.assertNotSuspendingTransaction()

        // Runs the raw query with no cursor copy and no cancellation signal. The cursor stays open
        // until the finally block closes it.
        var cursor = query(database_, imageQuery, false, null)

        val customImageItems: MutableList<ImageItem> = try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. If any named column is missing, this throws, and the finally block still closes
            // the cursor and releases the query.
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "orientation")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "_id")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "title")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "_display_name")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "mime_type")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "width")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "height")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "_size")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "_data")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "bucket_id")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "bucket_display_name")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "latitude")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "longitude")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "favorite")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "private")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "privatePath")
            val columnIndexOrThrow17 = getColumnIndexOrThrow(cursor, "recycled")
            val columnIndexOrThrow18 = getColumnIndexOrThrow(cursor, "recycledDate")
            val columnIndexOrThrow19 = getColumnIndexOrThrow(cursor, "recycleBinPath")
            val columnIndexOrThrow20 = getColumnIndexOrThrow(cursor, "address")
            val columnIndexOrThrow21 = getColumnIndexOrThrow(cursor, "admin")
            val columnIndexOrThrow22 = getColumnIndexOrThrow(cursor, "locality")
            val columnIndexOrThrow23 = getColumnIndexOrThrow(cursor, "thoroughfare")
            val columnIndexOrThrow24 = getColumnIndexOrThrow(cursor, "countryName")
            val columnIndexOrThrow25 = getColumnIndexOrThrow(cursor, "clickTimes")
            val columnIndexOrThrow26 = getColumnIndexOrThrow(cursor, "label")
            val columnIndexOrThrow27 = getColumnIndexOrThrow(cursor, "datetaken")
            val columnIndexOrThrow28 = getColumnIndexOrThrow(cursor, "date_added")
            val columnIndexOrThrow29 = getColumnIndexOrThrow(cursor, "date_modified")
            val columnIndexOrThrow30 = getColumnIndexOrThrow(cursor, "mediaYear")
            val columnIndexOrThrow31 = getColumnIndexOrThrow(cursor, "mediaMonth")
            val columnIndexOrThrow32 = getColumnIndexOrThrow(cursor, "mediaDay")
            val columnIndexOrThrow33 = getColumnIndexOrThrow(cursor, "mediaTimelineMonth")
            // The list is sized to the row count, so adding rows never needs to grow it.
            val arrayList = ArrayList<ImageItem>(cursor.count)
            while (cursor.moveToNext()) {
                // The item is built from the _id column, and every other field is assigned after
                // construction.
                val t = ImageItem(cursor.getInt(columnIndexOrThrow2))
                t.orientation = cursor.getInt(columnIndexOrThrow)
                // Text columns are checked with isNull and stored as null when empty in the
                // database. Numeric columns are read directly, without a null check.
                t.title = if (cursor.isNull(columnIndexOrThrow3)) null else cursor.getString(columnIndexOrThrow3)
                t.displayName = if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4)
                t.mimeType = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5)
                t.width = cursor.getInt(columnIndexOrThrow6)
                t.height = cursor.getInt(columnIndexOrThrow7)
                t.size = cursor.getInt(columnIndexOrThrow8)
                t.path = if (cursor.isNull(columnIndexOrThrow9)) null else cursor.getString(columnIndexOrThrow9)
                t.bucketId = cursor.getInt(columnIndexOrThrow10)
                t.bucketDisplayName = if (cursor.isNull(columnIndexOrThrow11)) null else cursor.getString(columnIndexOrThrow11)
                t.latitude = cursor.getDouble(columnIndexOrThrow12)
                t.longitude = cursor.getDouble(columnIndexOrThrow13)
                // Flag columns are stored as integers, and any non-zero value becomes true.
                t.favorite = cursor.getInt(columnIndexOrThrow14) != 0
                t.isPrivate = cursor.getInt(columnIndexOrThrow15) != 0
                t.privatePath = if (cursor.isNull(columnIndexOrThrow16)) null else cursor.getString(
                    columnIndexOrThrow16
                )
                t.recycled = cursor.getInt(columnIndexOrThrow17) != 0
                t.recycledDate = cursor.getLong(columnIndexOrThrow18)
                t.recycleBinPath = if (cursor.isNull(columnIndexOrThrow19)) null else cursor.getString(
                    columnIndexOrThrow19
                )
                t.address = if (cursor.isNull(columnIndexOrThrow20)) null else cursor.getString(
                    columnIndexOrThrow20
                )
                t.admin = if (cursor.isNull(columnIndexOrThrow21)) null else cursor.getString(
                    columnIndexOrThrow21
                )
                t.locality = if (cursor.isNull(columnIndexOrThrow22)) null else cursor.getString(
                    columnIndexOrThrow22
                )
                t.thoroughfare = if (cursor.isNull(columnIndexOrThrow23)) null else cursor.getString(
                    columnIndexOrThrow23
                )
                t.countryName = if (cursor.isNull(columnIndexOrThrow24)) null else cursor.getString(
                    columnIndexOrThrow24
                )
                t.clickTimes = cursor.getInt(columnIndexOrThrow25)
                t.label = if (cursor.isNull(columnIndexOrThrow26)) null else cursor.getString(
                    columnIndexOrThrow26
                )
                t.dateTaken = cursor.getLong(columnIndexOrThrow27)
                t.dateAdded = cursor.getLong(columnIndexOrThrow28)
                t.dateModified = cursor.getLong(columnIndexOrThrow29)
                // mediaYear is kept as text. The year filter below compares it as a string, not as
                // a number.
                t.mediaYear = if (cursor.isNull(columnIndexOrThrow30)) null else cursor.getString(
                    columnIndexOrThrow30
                )
                t.mediaMonth = if (cursor.isNull(columnIndexOrThrow31)) null else cursor.getString(
                    columnIndexOrThrow31
                )
                t.mediaDay = if (cursor.isNull(columnIndexOrThrow32)) null else cursor.getString(
                    columnIndexOrThrow32
                )
                t.mediaTimelineMonth = if (cursor.isNull(columnIndexOrThrow33)) null else cursor.getString(
                    columnIndexOrThrow33
                )
                arrayList.add(t)
            }
            arrayList
        } finally {
            // Runs on success and on any exception thrown while mapping. This keeps the cursor
            // closed and the pooled query returned either way.
            cursor.close()
            imageQuery.release()
        }

        val imageItems: List<ImageItem> = customImageItems

        // Map video items
        val videoSql =
            "SELECT * FROM VideoItem WHERE clickTimes >= 5 AND private == 0 AND recycled == 0"
        val videoQuery = RoomSQLiteQuery.acquire(videoSql, 0)
        database_.assertNotSuspendingTransaction()
        // Reuses the cursor variable. The image cursor was already closed in its finally block, so
        // only the video cursor is open from here on.
        cursor = query(database_, videoQuery, false, null)

        val customVideoItems: MutableList<VideoItem> = try {
            // The video columns differ from the image ones: duration and resolution come first,
            // and _id is the third lookup. The indexes here are therefore shifted by one compared
            // with the image block.
            val columnIndexOrThrow = getColumnIndexOrThrow(cursor, "duration")
            val columnIndexOrThrow2 = getColumnIndexOrThrow(cursor, "resolution")
            val columnIndexOrThrow3 = getColumnIndexOrThrow(cursor, "_id")
            val columnIndexOrThrow4 = getColumnIndexOrThrow(cursor, "title")
            val columnIndexOrThrow5 = getColumnIndexOrThrow(cursor, "_display_name")
            val columnIndexOrThrow6 = getColumnIndexOrThrow(cursor, "mime_type")
            val columnIndexOrThrow7 = getColumnIndexOrThrow(cursor, "width")
            val columnIndexOrThrow8 = getColumnIndexOrThrow(cursor, "height")
            val columnIndexOrThrow9 = getColumnIndexOrThrow(cursor, "_size")
            val columnIndexOrThrow10 = getColumnIndexOrThrow(cursor, "_data")
            val columnIndexOrThrow11 = getColumnIndexOrThrow(cursor, "bucket_id")
            val columnIndexOrThrow12 = getColumnIndexOrThrow(cursor, "bucket_display_name")
            val columnIndexOrThrow13 = getColumnIndexOrThrow(cursor, "latitude")
            val columnIndexOrThrow14 = getColumnIndexOrThrow(cursor, "longitude")
            val columnIndexOrThrow15 = getColumnIndexOrThrow(cursor, "favorite")
            val columnIndexOrThrow16 = getColumnIndexOrThrow(cursor, "private")
            val columnIndexOrThrow17 = getColumnIndexOrThrow(cursor, "privatePath")
            val columnIndexOrThrow18 = getColumnIndexOrThrow(cursor, "recycled")
            val columnIndexOrThrow19 = getColumnIndexOrThrow(cursor, "recycledDate")
            val columnIndexOrThrow20 = getColumnIndexOrThrow(cursor, "recycleBinPath")
            val columnIndexOrThrow21 = getColumnIndexOrThrow(cursor, "address")
            val columnIndexOrThrow22 = getColumnIndexOrThrow(cursor, "admin")
            val columnIndexOrThrow23 = getColumnIndexOrThrow(cursor, "locality")
            val columnIndexOrThrow24 = getColumnIndexOrThrow(cursor, "thoroughfare")
            val columnIndexOrThrow25 = getColumnIndexOrThrow(cursor, "countryName")
            val columnIndexOrThrow26 = getColumnIndexOrThrow(cursor, "clickTimes")
            val columnIndexOrThrow27 = getColumnIndexOrThrow(cursor, "label")
            val columnIndexOrThrow28 = getColumnIndexOrThrow(cursor, "datetaken")
            val columnIndexOrThrow29 = getColumnIndexOrThrow(cursor, "date_added")
            val columnIndexOrThrow30 = getColumnIndexOrThrow(cursor, "date_modified")
            val columnIndexOrThrow31 = getColumnIndexOrThrow(cursor, "mediaYear")
            val columnIndexOrThrow32 = getColumnIndexOrThrow(cursor, "mediaMonth")
            val columnIndexOrThrow33 = getColumnIndexOrThrow(cursor, "mediaDay")
            val columnIndexOrThrow34 = getColumnIndexOrThrow(cursor, "mediaTimelineMonth")
            // Same mapping pattern as for images, with the extra duration (read as a long) and a
            // nullable resolution.
            val arrayList = ArrayList<VideoItem>(cursor.count)
            while (cursor.moveToNext()) {
                val t = VideoItem(cursor.getInt(columnIndexOrThrow3))
                t.duration = cursor.getLong(columnIndexOrThrow)
                t.resolution =
                    if (cursor.isNull(columnIndexOrThrow2)) null else cursor.getString(columnIndexOrThrow2)
                t.title = if (cursor.isNull(columnIndexOrThrow4)) null else cursor.getString(columnIndexOrThrow4)
                t.displayName = if (cursor.isNull(columnIndexOrThrow5)) null else cursor.getString(columnIndexOrThrow5)
                t.mimeType = if (cursor.isNull(columnIndexOrThrow6)) null else cursor.getString(columnIndexOrThrow6)
                t.width = cursor.getInt(columnIndexOrThrow7)
                t.height = cursor.getInt(columnIndexOrThrow8)
                t.size = cursor.getInt(columnIndexOrThrow9)
                t.path = if (cursor.isNull(columnIndexOrThrow10)) null else cursor.getString(columnIndexOrThrow10)
                t.bucketId = cursor.getInt(columnIndexOrThrow11)
                t.bucketDisplayName =
                    if (cursor.isNull(columnIndexOrThrow12)) null else cursor.getString(columnIndexOrThrow12)
                t.latitude = cursor.getDouble(columnIndexOrThrow13)
                t.longitude = cursor.getDouble(columnIndexOrThrow14)
                t.favorite = cursor.getInt(columnIndexOrThrow15) != 0
                t.isPrivate = cursor.getInt(columnIndexOrThrow16) != 0
                t.privatePath =
                    if (cursor.isNull(columnIndexOrThrow17)) null else cursor.getString(columnIndexOrThrow17)
                t.recycled = cursor.getInt(columnIndexOrThrow18) != 0
                t.recycledDate = cursor.getLong(columnIndexOrThrow19)
                t.recycleBinPath =
                    if (cursor.isNull(columnIndexOrThrow20)) null else cursor.getString(columnIndexOrThrow20)
                t.address =
                    if (cursor.isNull(columnIndexOrThrow21)) null else cursor.getString(columnIndexOrThrow21)
                t.admin =
                    if (cursor.isNull(columnIndexOrThrow22)) null else cursor.getString(columnIndexOrThrow22)
                t.locality =
                    if (cursor.isNull(columnIndexOrThrow23)) null else cursor.getString(columnIndexOrThrow23)
                t.thoroughfare =
                    if (cursor.isNull(columnIndexOrThrow24)) null else cursor.getString(columnIndexOrThrow24)
                t.countryName =
                    if (cursor.isNull(columnIndexOrThrow25)) null else cursor.getString(columnIndexOrThrow25)
                t.clickTimes = cursor.getInt(columnIndexOrThrow26)
                t.label = if (cursor.isNull(columnIndexOrThrow27)) null else cursor.getString(columnIndexOrThrow27)
                t.dateTaken = cursor.getLong(columnIndexOrThrow28)
                t.dateAdded = cursor.getLong(columnIndexOrThrow29)
                t.dateModified = cursor.getLong(columnIndexOrThrow30)
                t.mediaYear =
                    if (cursor.isNull(columnIndexOrThrow31)) null else cursor.getString(columnIndexOrThrow31)
                t.mediaMonth =
                    if (cursor.isNull(columnIndexOrThrow32)) null else cursor.getString(columnIndexOrThrow32)
                t.mediaDay =
                    if (cursor.isNull(columnIndexOrThrow33)) null else cursor.getString(columnIndexOrThrow33)
                t.mediaTimelineMonth =
                    if (cursor.isNull(columnIndexOrThrow34)) null else cursor.getString(columnIndexOrThrow34)
                arrayList.add(t)
            }
            arrayList
        } finally {
            cursor.close()
            videoQuery.release()
        }

        val videoItems: List<VideoItem> = customVideoItems

        // Images are wrapped as SpecialMediaItem and videos as DocumentItem. Each type goes to its
        // own insert adapter below.
        val featuredImages = ArrayList<SpecialMediaItem>()
        val featuredVideos = ArrayList<DocumentItem>()

        // Process image items
        val lastYear = (TimeFormatter.formatYear(System.currentTimeMillis()).toInt() - 1).toString()

        for (item in imageItems) {
            // Exact string equality, so an item with a null mediaYear never matches. Matching
            // items are tagged with that same year before being collected.
            if (item.mediaYear == lastYear) {
                val featuredItem = SpecialMediaItem(item)
                featuredItem.featuredYear = lastYear
                featuredImages.add(featuredItem)
            }
        }

        // Process video items
        for (item in videoItems) {
            // Same year rule as for images, applied to the video list.
            if (item.mediaYear == lastYear) {
                val featuredItem = DocumentItem(item)
                featuredItem.featuredYear = lastYear
                featuredVideos.add(featuredItem)
            }
        }

        // The threshold counts both lists together. For example, 6 images plus 4 videos gives 10,
        // and both lists are inserted. With 9 in total, nothing is inserted. When the threshold is
        // met, one of the lists may be empty and is still passed to its adapter.
        if (featuredImages.size + featuredVideos.size >= 10) {
            database_.assertNotSuspendingTransaction()
            // Images and videos are inserted in two separate transactions. If the video insert
            // throws, the image rows already committed stay in place.
            database_.beginTransaction()
            try {
                source_.featuredImageInsertAdapter.insert(featuredImages)
                // Marking the transaction successful before endTransaction is what makes it
                // commit. Without it, endTransaction rolls the inserts back.
                database_.setTransactionSuccessful()
            } finally {
                database_.endTransaction()
            }
            // Second transaction, just for the featured videos, with the same commit-or-roll-back
            // rule as the image insert.
            database_.assertNotSuspendingTransaction()
            database_.beginTransaction()
            try {
                source_.featuredVideoInsertAdapter.insert(featuredVideos)
                database_.setTransactionSuccessful()
            } finally {
                database_.endTransaction()
            }
        }

        // The cleanup steps run on every call, outside the threshold check, and only after both
        // lists have been read into memory.
        database_.assertNotSuspendingTransaction()
        
        // Takes the adapter's shared compiled statement. The outer finally returns it to the
        // adapter even if beginning the transaction or running the statement throws.
        val deleteImageStatement = source_.cacheImageRowAdapter.acquire()
        try {
            database_.beginTransaction()
            try {
                // Runs the statement the adapter holds, inside its own transaction. The returned
                // row count is ignored.
                deleteImageStatement.executeUpdateDelete()
                database_.setTransactionSuccessful()
            } finally {
                database_.endTransaction()
            }
        } finally {
            source_.cacheImageRowAdapter.release(deleteImageStatement)
        }

        database_.assertNotSuspendingTransaction()

        // Same acquire, run and release pattern for the video statement, in a separate transaction
        // that runs after the image one commits or rolls back.
        val deleteVideoStatement = source_.cacheVideoRowAdapter.acquire()
        try {
            database_.beginTransaction()
            try {
                // Runs the video statement the adapter holds. Its returned row count is likewise
                // ignored.
                deleteVideoStatement.executeUpdateDelete()
                database_.setTransactionSuccessful()
            } finally {
                database_.endTransaction()
            }
        } finally {
            source_.cacheVideoRowAdapter.release(deleteVideoStatement)
        }

        // The notification fires only when the repository has a non-null event bus. The bus itself
        // is not passed to the call.
        if (mediaRepository.eventBus != null) {
            work.PlaybackHelper.notifyMediaChanged()
        }
    }
}
