package app.cleanup

import android.text.TextUtils
import app.ads.AdUtils
import app.data.db.MediaDaoImpl
import app.media.clean.DocumentItem
import app.media.clean.MediaItem
import app.media.clean.SpecialMediaItem
import app.media.clean.TimeItem
import app.util.TargetAdapter
import database.SqlStatement
import dates.TimeFormatter
import formatting.DateFormatter
import mediaindex.MediaIndex
import query.DbQuery
import java.util.Calendar

/**
 * Builds the cleanup screen's feed. Entries come in a fixed order: an optional on-this-day
 * TimeItem, an optional featured-years TimeItem, then the memory groups.
 */
class FeaturedMediaLoader(private val viewModel: AppComponent) {
    /**
     * With no qualifying media, the result holds only the memory groups.
     */
    suspend fun load(): ArrayList<Any> {
        val repository = viewModel.repository
        val result = java.util.ArrayList<Any>()
        val mediaIndex = MediaIndex(repository.imageList, repository.videoList)
        // Items taken on today's month and day in an earlier year
        val lastYearToMediaItemsMap = java.util.ArrayList<MediaItem>()
        // Null entries in the index are skipped, not treated as errors.
        for (mediaItem in mediaIndex.items) {
            if (mediaItem == null) continue
            val long = mediaItem.dateTaken
            // TimeFormatter hands out shared Date objects that are mutated here. Holding its lock
            // stops another thread from overwriting them between setTime and the comparison.
            val flag = synchronized(TimeFormatter) {
                val date1 = TimeFormatter.currentDate
                date1.setTime(System.currentTimeMillis())
                val date2 = TimeFormatter.targetDate
                date2.setTime(long)
                val calendar1 = Calendar.getInstance()
                val calendar2 = Calendar.getInstance()
                calendar1.setTime(date1)
                calendar2.setTime(date2)
                // Only strictly earlier years count, so media taken today never matches itself.
                if (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR)) {
                    // Month and day are compared as "MM-dd" text, so any earlier year on the same
                    // calendar day matches and the year is ignored.
                    val format1 = DateFormatter.format("MM-dd", date1.time)
                    val format2 = DateFormatter.format("MM-dd", long)
                    TextUtils.equals(format1, format2)
                } else false
            }
            if (flag) {
                lastYearToMediaItemsMap.add(mediaItem)
            }
        }
        // The on-this-day card appears only with at least 10 matches. With 9 matches it is dropped
        // entirely rather than shown small.
        val timeItem = if (lastYearToMediaItemsMap.size >= 10)
            TimeItem(0, lastYearToMediaItemsMap, null, 0L, 28)
        else null
        if (timeItem != null) {
            result.add(timeItem)
        }
        // The cast requires mediaSource to be a MediaDaoImpl. Any other implementation throws
        // ClassCastException here.
        val mediaDao = repository.mediaSource as MediaDaoImpl
        // Private and recycled rows are excluded in SQL, so the flags read below are always 0 for
        // returned rows.
        val sources = SqlStatement.acquire(
            0,
            "SELECT * FROM FeaturedImageItem WHERE private == 0 AND recycled == 0").let { statement ->
            mediaDao.database.ensureQueryAllowed()
            @Suppress("NAME_SHADOWING") val json = DbQuery.query(mediaDao.database, statement)
            try {
                // Column indexes are resolved once, outside the row loop, and then reused for
                // every row.
                val rox = AdUtils.columnIndex(json, "featuredYear")
                val rox2 = AdUtils.columnIndex(json, "orientation")
                val rox3 = AdUtils.columnIndex(json, "_id")
                val rox4 = AdUtils.columnIndex(json, "title")
                val rox5 = AdUtils.columnIndex(json, "_display_name")
                val rox6 = AdUtils.columnIndex(json, "mime_type")
                val rox7 = AdUtils.columnIndex(json, "width")
                val rox8 = AdUtils.columnIndex(json, "height")
                val rox9 = AdUtils.columnIndex(json, "_size")
                val rox10 = AdUtils.columnIndex(json, "_data")
                val rox11 = AdUtils.columnIndex(json, "bucket_id")
                val rox12 = AdUtils.columnIndex(json, "bucket_display_name")
                val rox13 = AdUtils.columnIndex(json, "latitude")
                val rox14 = AdUtils.columnIndex(json, "longitude")
                val rox15 = AdUtils.columnIndex(json, "favorite")
                val rox16 = AdUtils.columnIndex(json, "private")
                val rox17 = AdUtils.columnIndex(json, "privatePath")
                val rox18 = AdUtils.columnIndex(json, "recycled")
                val rox19 = AdUtils.columnIndex(json, "recycledDate")
                val rox20 = AdUtils.columnIndex(json, "recycleBinPath")
                val rox21 = AdUtils.columnIndex(json, "address")
                val rox22 = AdUtils.columnIndex(json, "admin")
                val rox23 = AdUtils.columnIndex(json, "locality")
                val rox24 = AdUtils.columnIndex(json, "thoroughfare")
                val rox25 = AdUtils.columnIndex(json, "countryName")
                val rox26 = AdUtils.columnIndex(json, "clickTimes")
                val rox27 = AdUtils.columnIndex(json, "label")
                val rox28 = AdUtils.columnIndex(json, "datetaken")
                val rox29 = AdUtils.columnIndex(json, "date_added")
                val rox30 = AdUtils.columnIndex(json, "date_modified")
                val rox31 = AdUtils.columnIndex(json, "mediaYear")
                val rox32 = AdUtils.columnIndex(json, "mediaMonth")
                val rox33 = AdUtils.columnIndex(json, "mediaDay")
                val rox34 = AdUtils.columnIndex(json, "mediaTimelineMonth")
                // Sized to the row count up front, so the list never grows while rows are added.
                val sources = java.util.ArrayList<SpecialMediaItem>(json.count)
                while (json.moveToNext()) {
                    val rox35 = json.getInt(rox3)
                    @Suppress("NAME_SHADOWING") val imageItem = SpecialMediaItem(rox35)
                    // The "label" column goes to label further down; the grouping below keys on
                    // featuredYear.
                    imageItem.featuredYear = if (json.isNull(rox)) null else json.getString(rox)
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
                sources
            } finally {
                json.close()
                statement.release()
            }
        }
        // Videos repeat the image read against FeaturedVideoItem, adding duration and resolution
        // and keeping featuredYear under its own name.
        val sources2 = SqlStatement.acquire(
            0,
            "SELECT * FROM FeaturedVideoItem  WHERE private == 0 AND recycled == 0").let { statement2 ->
            mediaDao.database.ensureQueryAllowed()
            @Suppress("NAME_SHADOWING") val json2 = DbQuery.query(mediaDao.database, statement2)
            try {
                val rox36 = AdUtils.columnIndex(json2, "featuredYear")
                val rox37 = AdUtils.columnIndex(json2, "duration")
                val rox38 = AdUtils.columnIndex(json2, "resolution")
                val rox39 = AdUtils.columnIndex(json2, "_id")
                val rox40 = AdUtils.columnIndex(json2, "title")
                val rox41 = AdUtils.columnIndex(json2, "_display_name")
                val rox42 = AdUtils.columnIndex(json2, "mime_type")
                val rox43 = AdUtils.columnIndex(json2, "width")
                val rox44 = AdUtils.columnIndex(json2, "height")
                val rox45 = AdUtils.columnIndex(json2, "_size")
                val rox46 = AdUtils.columnIndex(json2, "_data")
                val rox47 = AdUtils.columnIndex(json2, "bucket_id")
                val rox48 = AdUtils.columnIndex(json2, "bucket_display_name")
                val rox49 = AdUtils.columnIndex(json2, "latitude")
                val rox50 = AdUtils.columnIndex(json2, "longitude")
                val rox51 = AdUtils.columnIndex(json2, "favorite")
                val rox52 = AdUtils.columnIndex(json2, "private")
                val rox53 = AdUtils.columnIndex(json2, "privatePath")
                val rox54 = AdUtils.columnIndex(json2, "recycled")
                val rox55 = AdUtils.columnIndex(json2, "recycledDate")
                val rox56 = AdUtils.columnIndex(json2, "recycleBinPath")
                val rox57 = AdUtils.columnIndex(json2, "address")
                val rox58 = AdUtils.columnIndex(json2, "admin")
                val rox59 = AdUtils.columnIndex(json2, "locality")
                val rox60 = AdUtils.columnIndex(json2, "thoroughfare")
                val rox61 = AdUtils.columnIndex(json2, "countryName")
                val rox62 = AdUtils.columnIndex(json2, "clickTimes")
                val rox63 = AdUtils.columnIndex(json2, "label")
                val rox64 = AdUtils.columnIndex(json2, "datetaken")
                val rox65 = AdUtils.columnIndex(json2, "date_added")
                val rox66 = AdUtils.columnIndex(json2, "date_modified")
                val rox67 = AdUtils.columnIndex(json2, "mediaYear")
                val rox68 = AdUtils.columnIndex(json2, "mediaMonth")
                val rox69 = AdUtils.columnIndex(json2, "mediaDay")
                val rox70 = AdUtils.columnIndex(json2, "mediaTimelineMonth")
                val sources2 = java.util.ArrayList<DocumentItem>(json2.count)
                while (json2.moveToNext()) {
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
                json2.close()
                statement2.release()
            }
        }
        // Insertion order is kept, so groups appear in the order their key is first seen: every
        // image key first, then keys that only videos introduce.
        val linkedHashMap = java.util.LinkedHashMap<String, MutableList<Any>>()
        for (imageItem2 in sources) {
            // A null featuredYear falls back to the year of dateTaken, so every item lands in some
            // group.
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
        for (gifItem2 in sources2) {
            // Videos share the image key space, so an image and a video with the same year end up
            // in one mixed list.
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
        for (string3 in linkedHashMap.keys) {
            val list6 = linkedHashMap[string3]
            if (list6 != null) {
                // Each group is sorted in place with MediaItem.COMPARATOR. The list holds both
                // SpecialMediaItem and DocumentItem entries.
                list6.sortWith(MediaItem.COMPARATOR)
                optional.add(list6)
            }
        }
        // With no featured rows at all, no featured-years card is added.
        val timeItem2 = if (optional.isEmpty())
            null
        else
            TimeItem(2, null, optional, 0L, 22)
        if (timeItem2 != null) {
            result.add(timeItem2)
        }
        // Memory groups always come last, after both optional cards.
        result.addAll(TargetAdapter(repository.mediaSource).buildMemoryGroups(0))
        return result
    }

}
