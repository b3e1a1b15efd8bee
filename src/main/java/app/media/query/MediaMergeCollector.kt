/*
 * Turns each upstream value, an album or null, into one merged list of image and video items and
 * passes that list to the wrapped collector. Null loads every row whose private and recycled flags
 * are 0. An album narrows both tables to rows whose bucket_id equals its type value. Each query
 * runs through Room on the IO dispatcher, and the delegate gets exactly one list per upstream
 * value.
 */
package app.media.query

import android.os.CancellationSignal
import app.media.clean.Album
import app.media.clean.MediaItem
import app.data.MediaLoadTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class MediaMergeCollector(
    val delegate: FlowCollector<Any?>,
    val source: MediaRepository,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any non-null value that is not an Album makes this cast throw ClassCastException before
        // any query runs.
        val target = value as Album?

        val merged = if (target == null) {
            withContext(Dispatchers.IO) {
                val imageSql = """
        SELECT * FROM ImageItem
        WHERE private == 0 AND recycled == 0
        ORDER BY _id DESC
        """
                val imageDatabase = source.databaseSource.database
                val imageStatement = RoomSQLiteQuery.acquire(imageSql, 0)
                // The false argument runs the query outside a transaction, and each query gets its
                // own new CancellationSignal. The result is cast to a collection of MediaItem.
                val images = CoroutinesRoom.execute(
                    imageDatabase.database,
                    false,
                    CancellationSignal(),
                    MediaLoadTask(imageDatabase, imageStatement, 0),
                ) as Collection<MediaItem>

                val videoSql = """
        SELECT * FROM VideoItem
        WHERE private == 0 AND recycled == 0
        ORDER BY _id DESC
        """
                val videoDatabase = source.databaseSource.database
                val videoStatement = RoomSQLiteQuery.acquire(videoSql, 0)
                val videos = CoroutinesRoom.execute(
                    videoDatabase.database,
                    false,
                    CancellationSignal(),
                    MediaLoadTask(videoDatabase, videoStatement, 2),
                ) as Iterable<MediaItem>

                (videos + images).sortedWith(MediaItem.COMPARATOR)
            }

        } else {
            val imageSource = source.databaseSource
            // For one album, images and videos are read in two separate IO switches, images first.
            val images = withContext(Dispatchers.IO) {
                val sql = """
        SELECT * FROM ImageItem
        WHERE bucket_id == ? AND private == 0 AND recycled == 0
        ORDER BY _id DESC
        """
                val database = imageSource.database
                val statement = RoomSQLiteQuery.acquire(sql, 1)
                // SQLite binding indexes start at 1, so this fills the single placeholder with the
                // album's type value as a long.
                statement.bindLong(1, target.type.toLong())
                CoroutinesRoom.execute(
                    database.database,
                    false,
                    CancellationSignal(),
                    MediaLoadTask(database, statement, 4),
                )
            } as List<MediaItem>

            val videoSource = source.databaseSource
            val videos = withContext(Dispatchers.IO) {
                val sql = """
        SELECT * FROM VideoItem
        WHERE bucket_id == ? AND private == 0 AND recycled == 0
        ORDER BY _id DESC
        """
                val database = videoSource.database
                val statement = RoomSQLiteQuery.acquire(sql, 1)
                statement.bindLong(1, target.type.toLong())
                CoroutinesRoom.execute(
                    database.database,
                    false,
                    CancellationSignal(),
                    MediaLoadTask(database, statement, 5),
                )
            } as List<MediaItem>

            (videos + images).sortedWith(MediaItem.COMPARATOR)
        }

        // This runs back on the caller's context, only after both reads have returned.
        delegate.emit(merged)
    }
}
