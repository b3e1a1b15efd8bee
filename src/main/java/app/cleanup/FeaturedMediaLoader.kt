/*
 * Builds the mixed list of entries for a featured-media screen. The first entry is an "on this
 * day" group, added only when at least ten earlier-year items share today's month and day. Next
 * comes a single group of featured images and videos, read from the Room tables FeaturedImageItem
 * and FeaturedVideoItem and bucketed by featured year. Last come the memory groups that
 * TargetAdapter builds from the same media source. Both table reads are blocking cursor loops on
 * the DAO's database, and each closes its cursor and releases its statement in a finally block.
 * The repository's mediaSource must be a MediaDaoImpl, because load casts it.
 */
package app.cleanup

import android.text.TextUtils
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.data.db.MediaDaoImpl
import app.media.clean.DocumentItem
import app.media.clean.MediaItem
import app.media.clean.SpecialMediaItem
import app.media.clean.TimeItem
import app.util.TargetAdapter
import app.snapshot.Snapshot
import app.time.TimeFormatter
import java.util.Calendar

/**
 * Keeps only the GalleryRepository, so every call to load reads the repository's current lists and
 * database again; nothing is cached between calls.
 */
class FeaturedMediaLoader(private val viewModel: GalleryRepository) {
    /**
     * Returns ArrayList<Any> because the entries have different types: up to two TimeItem groups,
     * then whatever buildMemoryGroups returns. The cursor reads below block the calling thread, so
     * the caller's dispatcher decides where they run.
     */
    suspend fun load(): ArrayList<Any> {
        val repository = viewModel.repository
        val result = java.util.ArrayList<Any>()
        // Images and videos together, newest first.
        val mediaIndex = Snapshot(repository.imageList, repository.videoList)
        // Items taken on today's month and day in an earlier year
        val lastYearToMediaItemsMap = java.util.ArrayList<MediaItem>()
        // Null entries in the snapshot are skipped rather than compared.
        for (mediaItem in mediaIndex.all) {
            if (mediaItem == null) continue
            val long = mediaItem.dateTaken
            // Both calendars come from Calendar.getInstance(), so the month and day comparison
            // uses the device's default time zone and locale calendar, not UTC.
            val calendar1 = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar1.timeInMillis = System.currentTimeMillis()
            calendar2.timeInMillis = long
            // Only strictly earlier years count, so media taken today never matches itself. Any
            // earlier year on the same month and day matches.
            val flag = calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
            // Example: if today is 14 March, photos from 14 March 2019 and 14 March 2022 both
            // match, but a photo from 14 March of the current year and one from 15 March 2021 do
            // not.
            if (flag) {
                lastYearToMediaItemsMap.add(mediaItem)
            }
        }
        // With nine matches no group is added. With ten or more, every match goes into one
        // TimeItem, which becomes the first entry of result.
        val timeItem = if (lastYearToMediaItemsMap.size >= 10)
            TimeItem(0, lastYearToMediaItemsMap, null, 0L, 28)
        else null
        if (timeItem != null) {
            result.add(timeItem)
        }
        // Throws ClassCastException if mediaSource is some other implementation. The raw Room
        // reads below need MediaDaoImpl's database.
        val mediaDao = repository.mediaSource as MediaDaoImpl
        // The SQL has no bind parameters, hence the 0 argument count. Only rows whose private and
        // recycled columns are both 0 are read.
        val sources = RoomSQLiteQuery.acquire(
            "SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0", 0).let { statement ->
            mediaDao.database.assertNotSuspendingTransaction()
            // maybeCopy false keeps the live cursor instead of copying it into memory, and the
            // null signal means the read can't be cancelled.
            @Suppress("NAME_SHADOWING") val json = query(mediaDao.database, statement, false, null)
            try {
                // Every column index is resolved once, before the loop. A missing column makes
                // getColumnIndexOrThrow throw IllegalArgumentException, and the finally block
                // still closes the cursor and releases the statement.
                val rox = getColumnIndexOrThrow(json, "featuredYear")
                val rox2 = getColumnIndexOrThrow(json, "orientation")
                val rox3 = getColumnIndexOrThrow(json, "_id")
                val rox4 = getColumnIndexOrThrow(json, "title")
                val rox5 = getColumnIndexOrThrow(json, "_display_name")
                val rox6 = getColumnIndexOrThrow(json, "mime_type")
                val rox7 = getColumnIndexOrThrow(json, "width")
                val rox8 = getColumnIndexOrThrow(json, "height")
                val rox9 = getColumnIndexOrThrow(json, "_size")
                val rox10 = getColumnIndexOrThrow(json, "_data")
                val rox11 = getColumnIndexOrThrow(json, "bucket_id")
                val rox12 = getColumnIndexOrThrow(json, "bucket_display_name")
                val rox13 = getColumnIndexOrThrow(json, "latitude")
                val rox14 = getColumnIndexOrThrow(json, "longitude")
                val rox15 = getColumnIndexOrThrow(json, "favorite")
                val rox16 = getColumnIndexOrThrow(json, "private")
                val rox17 = getColumnIndexOrThrow(json, "privatePath")
                val rox18 = getColumnIndexOrThrow(json, "recycled")
                val rox19 = getColumnIndexOrThrow(json, "recycledDate")
                val rox20 = getColumnIndexOrThrow(json, "recycleBinPath")
                val rox21 = getColumnIndexOrThrow(json, "address")
                val rox22 = getColumnIndexOrThrow(json, "admin")
                val rox23 = getColumnIndexOrThrow(json, "locality")
                val rox24 = getColumnIndexOrThrow(json, "thoroughfare")
                val rox25 = getColumnIndexOrThrow(json, "countryName")
                val rox26 = getColumnIndexOrThrow(json, "clickTimes")
                val rox27 = getColumnIndexOrThrow(json, "label")
                val rox28 = getColumnIndexOrThrow(json, "datetaken")
                val rox29 = getColumnIndexOrThrow(json, "date_added")
                val rox30 = getColumnIndexOrThrow(json, "date_modified")
                val rox31 = getColumnIndexOrThrow(json, "mediaYear")
                val rox32 = getColumnIndexOrThrow(json, "mediaMonth")
                val rox33 = getColumnIndexOrThrow(json, "mediaDay")
                val rox34 = getColumnIndexOrThrow(json, "mediaTimelineMonth")
                // Sized to the cursor's row count so the list never has to grow inside the loop.
                val sources = java.util.ArrayList<SpecialMediaItem>(json.count)
                while (json.moveToNext()) {
                    // _id is read first because SpecialMediaItem takes it as its constructor
                    // argument.
                    val rox35 = json.getInt(rox3)
                    @Suppress("NAME_SHADOWING") val imageItem = SpecialMediaItem(rox35)
                    // The "label" column goes to label further down; the grouping below keys on
                    // featuredYear.
                    imageItem.featuredYear = if (json.isNull(rox)) null else json.getString(rox)
                    // Numeric columns are read without an isNull check. With Android's SQLite
                    // cursor, a NULL in one of them comes back as 0.
                    imageItem.orientation = json.getInt(rox2)
                    imageItem.title = if (json.isNull(rox4)) null else json.getString(rox4)
                    imageItem.displayName = if (json.isNull(rox5)) null else json.getString(rox5)
                    imageItem.mimeType = if (json.isNull(rox6)) null else json.getString(rox6)
                    imageItem.width = json.getInt(rox7)
                    imageItem.height = json.getInt(rox8)
                    imageItem.size = json.getInt(rox9)
                    imageItem.path = if (json.isNull(rox10)) null else json.getString(rox10)
                    imageItem.bucketId = json.getInt(rox11)
                    imageItem.bucketDisplayName = if (json.isNull(rox12)) null else json.getString(rox12)
                    imageItem.latitude = json.getDouble(rox13)
                    imageItem.longitude = json.getDouble(rox14)
                    // Flags are stored as integers, and any non-zero value counts as true.
                    imageItem.favorite = json.getInt(rox15) != 0
                    imageItem.isPrivate = json.getInt(rox16) != 0
                    imageItem.privatePath = if (json.isNull(rox17)) null else json.getString(rox17)
                    imageItem.recycled = json.getInt(rox18) != 0
                    imageItem.recycledDate  = json.getLong(rox19)
                    imageItem.recycleBinPath  = if (json.isNull(rox20)) null else json.getString(rox20)
                    imageItem.address  = if (json.isNull(rox21)) null else json.getString(rox21)
                    imageItem.admin  = if (json.isNull(rox22)) null else json.getString(rox22)
                    imageItem.locality  = if (json.isNull(rox23)) null else json.getString(rox23)
                    imageItem.thoroughfare  = if (json.isNull(rox24)) null else json.getString(rox24)
                    imageItem.countryName  = if (json.isNull(rox25)) null else json.getString(rox25)
                    imageItem.clickTimes  = json.getInt(rox26)
                    imageItem.label  = if (json.isNull(rox27)) null else json.getString(rox27)
                    imageItem.dateTaken = json.getLong(rox28)
                    imageItem.dateAdded = json.getLong(rox29)
                    imageItem.dateModified = json.getLong(rox30)
                    imageItem.mediaYear = if (json.isNull(rox31)) null else json.getString(rox31)
                    imageItem.mediaMonth = if (json.isNull(rox32)) null else json.getString(rox32)
                    imageItem.mediaDay = if (json.isNull(rox33)) null else json.getString(rox33)
                    imageItem.mediaTimelineMonth = if (json.isNull(rox34)) null else json.getString(rox34)
                    sources.add(imageItem)
                }
                // This is the last expression of the try block, so it becomes the value of let and
                // is assigned to sources.
                sources
            } finally {
                // The cursor is closed before release hands the RoomSQLiteQuery back to Room's
                // shared pool; the statement must not be touched after release.
                json.close()
                statement.release()
            }
        }
        // Same read as above for the video table. Rows become DocumentItem, with duration and
        // resolution in place of orientation; the same private and recycled filter applies.
        val sources2 = RoomSQLiteQuery.acquire(
            "SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0", 0).let { statement2 ->
            mediaDao.database.assertNotSuspendingTransaction()
            @Suppress("NAME_SHADOWING") val json2 = query(mediaDao.database, statement2, false, null)
            try {
                val rox36 = getColumnIndexOrThrow(json2, "featuredYear")
                val rox37 = getColumnIndexOrThrow(json2, "duration")
                val rox38 = getColumnIndexOrThrow(json2, "resolution")
                val rox39 = getColumnIndexOrThrow(json2, "_id")
                val rox40 = getColumnIndexOrThrow(json2, "title")
                val rox41 = getColumnIndexOrThrow(json2, "_display_name")
                val rox42 = getColumnIndexOrThrow(json2, "mime_type")
                val rox43 = getColumnIndexOrThrow(json2, "width")
                val rox44 = getColumnIndexOrThrow(json2, "height")
                val rox45 = getColumnIndexOrThrow(json2, "_size")
                val rox46 = getColumnIndexOrThrow(json2, "_data")
                val rox47 = getColumnIndexOrThrow(json2, "bucket_id")
                val rox48 = getColumnIndexOrThrow(json2, "bucket_display_name")
                val rox49 = getColumnIndexOrThrow(json2, "latitude")
                val rox50 = getColumnIndexOrThrow(json2, "longitude")
                val rox51 = getColumnIndexOrThrow(json2, "favorite")
                val rox52 = getColumnIndexOrThrow(json2, "private")
                val rox53 = getColumnIndexOrThrow(json2, "privatePath")
                val rox54 = getColumnIndexOrThrow(json2, "recycled")
                val rox55 = getColumnIndexOrThrow(json2, "recycledDate")
                val rox56 = getColumnIndexOrThrow(json2, "recycleBinPath")
                val rox57 = getColumnIndexOrThrow(json2, "address")
                val rox58 = getColumnIndexOrThrow(json2, "admin")
                val rox59 = getColumnIndexOrThrow(json2, "locality")
                val rox60 = getColumnIndexOrThrow(json2, "thoroughfare")
                val rox61 = getColumnIndexOrThrow(json2, "countryName")
                val rox62 = getColumnIndexOrThrow(json2, "clickTimes")
                val rox63 = getColumnIndexOrThrow(json2, "label")
                val rox64 = getColumnIndexOrThrow(json2, "datetaken")
                val rox65 = getColumnIndexOrThrow(json2, "date_added")
                val rox66 = getColumnIndexOrThrow(json2, "date_modified")
                val rox67 = getColumnIndexOrThrow(json2, "mediaYear")
                val rox68 = getColumnIndexOrThrow(json2, "mediaMonth")
                val rox69 = getColumnIndexOrThrow(json2, "mediaDay")
                val rox70 = getColumnIndexOrThrow(json2, "mediaTimelineMonth")
                val sources2 = java.util.ArrayList<DocumentItem>(json2.count)
                while (json2.moveToNext()) {
                    // _id again comes first because DocumentItem takes it in its constructor.
                    val rox71 = json2.getInt(rox39)
                    @Suppress("NAME_SHADOWING") val gifItem = DocumentItem(rox71)
                    gifItem.featuredYear = if (json2.isNull(rox36)) null else json2.getString(rox36)
                    gifItem.duration = json2.getLong(rox37)
                    gifItem.resolution = if (json2.isNull(rox38)) null else json2.getString(rox38)
                    gifItem.title = if (json2.isNull(rox40)) null else json2.getString(rox40)
                    gifItem.displayName = if (json2.isNull(rox41)) null else json2.getString(rox41)
                    gifItem.mimeType = if (json2.isNull(rox42)) null else json2.getString(rox42)
                    gifItem.width = json2.getInt(rox43)
                    gifItem.height = json2.getInt(rox44)
                    gifItem.size = json2.getInt(rox45)
                    gifItem.path = if (json2.isNull(rox46)) null else json2.getString(rox46)
                    gifItem.bucketId = json2.getInt(rox47)
                    gifItem.bucketDisplayName = if (json2.isNull(rox48)) null else json2.getString(rox48)
                    gifItem.latitude = json2.getDouble(rox49)
                    gifItem.longitude = json2.getDouble(rox50)
                    gifItem.favorite = json2.getInt(rox51) != 0
                    gifItem.isPrivate = json2.getInt(rox52) != 0
                    gifItem.privatePath = if (json2.isNull(rox53)) null else json2.getString(rox53)
                    gifItem.recycled = json2.getInt(rox54) != 0
                    gifItem.recycledDate  = json2.getLong(rox55)
                    gifItem.recycleBinPath  = if (json2.isNull(rox56)) null else json2.getString(rox56)
                    gifItem.address  = if (json2.isNull(rox57)) null else json2.getString(rox57)
                    gifItem.admin  = if (json2.isNull(rox58)) null else json2.getString(rox58)
                    gifItem.locality  = if (json2.isNull(rox59)) null else json2.getString(rox59)
                    gifItem.thoroughfare  = if (json2.isNull(rox60)) null else json2.getString(rox60)
                    gifItem.countryName  = if (json2.isNull(rox61)) null else json2.getString(rox61)
                    gifItem.clickTimes  = json2.getInt(rox62)
                    gifItem.label  = if (json2.isNull(rox63)) null else json2.getString(rox63)
                    gifItem.dateTaken = json2.getLong(rox64)
                    gifItem.dateAdded = json2.getLong(rox65)
                    gifItem.dateModified = json2.getLong(rox66)
                    gifItem.mediaYear = if (json2.isNull(rox67)) null else json2.getString(rox67)
                    gifItem.mediaMonth = if (json2.isNull(rox68)) null else json2.getString(rox68)
                    gifItem.mediaDay = if (json2.isNull(rox69)) null else json2.getString(rox69)
                    gifItem.mediaTimelineMonth = if (json2.isNull(rox70)) null else json2.getString(rox70)
                    sources2.add(gifItem)
                }
                sources2
            } finally {
                // The cursor is closed and the statement released even when a column lookup or
                // read throws.
                json2.close()
                statement2.release()
            }
        }
        // LinkedHashMap keeps keys in first-seen order. Years met among images come first, in
        // cursor order, followed by any year that only videos have. Example: images from 2019 and
        // 2021 plus a video from 2018 give the key order 2019, 2021, 2018.
        val linkedHashMap = java.util.LinkedHashMap<String, MutableList<Any>>()
        for (imageItem2 in sources) {
            // When featuredYear is NULL, the key is the year that TimeFormatter.formatYear derives
            // from dateTaken. Stored and derived keys share one map, so they merge only when the
            // strings are exactly equal.
            val string1 = imageItem2.featuredYear ?: TimeFormatter.formatYear(imageItem2.dateTaken)
            val list4 = linkedHashMap[string1]
            if (list4 == null) {
                val arrayList2 = java.util.ArrayList<Any>()
                arrayList2.add(imageItem2)
                linkedHashMap[string1] = arrayList2
            } else {
                list4.add(imageItem2)
            }
        }
        // Videos are appended to existing year lists, so a single year's list can hold both
        // SpecialMediaItem and DocumentItem.
        for (gifItem2 in sources2) {
            val string2 = gifItem2.featuredYear ?: TimeFormatter.formatYear(gifItem2.dateTaken)
            val list5 = linkedHashMap[string2]
            if (list5 == null) {
                val arrayList3 = java.util.ArrayList<Any>()
                arrayList3.add(gifItem2)
                linkedHashMap[string2] = arrayList3
            } else {
                list5.add(gifItem2)
            }
        }
        val optional = java.util.ArrayList<MutableList<Any>>()
        // Each year's list is sorted in place with MediaItem.COMPARATOR. The map and optional
        // therefore share the same list objects, and the group order follows the map's key order.
        for (string3 in linkedHashMap.keys) {
            val list6 = linkedHashMap[string3]
            if (list6 != null) {
                list6.sortWith(MediaItem.COMPARATOR)
                optional.add(list6)
            }
        }
        // Empty only when both queries returned no rows. Otherwise a single TimeItem carries every
        // year list, in key order.
        val timeItem2 = if (optional.isEmpty())
            null
        else
            TimeItem(2, null, optional, 0L, 22)
        if (timeItem2 != null) {
            result.add(timeItem2)
        }
        // The memory groups come from a new TargetAdapter on each call and are appended after the
        // TimeItem entries.
        result.addAll(TargetAdapter(repository.mediaSource).buildMemoryGroups(0))
        // For example, result may be [on-this-day, featured, memory groups...], with either or
        // both TimeItem entries left out.
        return result
    }

}
