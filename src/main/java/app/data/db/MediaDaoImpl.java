/*
 * Implements MediaDao by hand over a RoomDatabase that has to be an AppMediaDatabase, because the
 * ImageItem and VideoItem reads cast it to reach localMediaDao. Every query acquires a pooled
 * RoomSQLiteQuery, binds its single argument if it has one, and passes it to a reader that
 * releases it. Every write goes through insertRow, handleRow or handleRows, which run one of the
 * prepared adapters built in the constructor. The single and batch form of an update or delete
 * share one adapter, so changing an adapter changes both.
 */
package app.data.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.MediaLoadTask;

import app.media.clean.DocumentItem;
import app.media.clean.ImageItem;
import app.media.clean.LocalFileItem;
import app.media.clean.LocalVideoFileItem;
import app.media.clean.MediaItem;
import app.media.clean.SpecialMediaItem;
import app.media.clean.TopAlbum;
import app.media.clean.VideoItem;

import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * MediaDao on Room. Writes go through the statement classes of this package, each call in its own
 * transaction. ImageItem and VideoItem rows are read by MediaLoadTask, the other tables by
 * readRows.
 */
public final class MediaDaoImpl implements MediaDao {
    /**
     * Must be an AppMediaDatabase: loadImageRows and loadVideoRows cast it, and any other
     * RoomDatabase fails there with a ClassCastException.
     */
    public final RoomDatabase database;
    // MediaInsertAdapter kinds 0 to 4.
    public final MediaInsertAdapter imageInsertAdapter;
    public final MediaInsertAdapter videoInsertAdapter;
    public final MediaInsertAdapter featuredImageInsertAdapter;
    public final MediaInsertAdapter featuredVideoInsertAdapter;
    public final MediaInsertAdapter topAlbumInsertAdapter;
    // MediaEntityStatements types 0 to 10.
    private final MediaEntityStatements featuredImageDeleteAdapter;
    private final MediaEntityStatements featuredVideoDeleteAdapter;
    public final MediaEntityStatements topAlbumDeleteAdapter;
    public final MediaEntityStatements fileItemDeletionAdapter;
    public final MediaEntityStatements videoItemDeletionAdapter;
    private final MediaEntityStatements imageUpdateAdapter;
    private final MediaEntityStatements videoUpdateAdapter;
    private final MediaEntityStatements featuredImageUpdateAdapter;
    private final MediaEntityStatements featuredVideoUpdateAdapter;
    private final MediaEntityStatements imageDeleteAdapter;
    private final MediaEntityStatements videoDeleteAdapter;
    // FavoriteStatements types 0 and 1: reset clickTimes of every image or video row.
    public final FavoriteStatements cacheImageRowAdapter;
    public final FavoriteStatements cacheVideoRowAdapter;

    /**
     * Each adapter is built once here and reused for every call; Room's adapters keep their
     * compiled statement and reuse it, so nothing is prepared per call.
     */
    public MediaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.imageInsertAdapter = new MediaInsertAdapter(database, 0);
        this.videoInsertAdapter = new MediaInsertAdapter(database, 1);
        this.featuredImageInsertAdapter = new MediaInsertAdapter(database, 2);
        this.featuredVideoInsertAdapter = new MediaInsertAdapter(database, 3);
        this.topAlbumInsertAdapter = new MediaInsertAdapter(database, 4);
        // Which type serves which method: 0 and 1 the featured deletes, 5 to 8 the four updates, 9
        // and 10 the image and video deletes.
        this.featuredImageDeleteAdapter = new MediaEntityStatements(database, 0);
        this.featuredVideoDeleteAdapter = new MediaEntityStatements(database, 1);
        this.topAlbumDeleteAdapter = new MediaEntityStatements(database, 2);
        this.fileItemDeletionAdapter = new MediaEntityStatements(database, 3);
        this.videoItemDeletionAdapter = new MediaEntityStatements(database, 4);
        this.imageUpdateAdapter = new MediaEntityStatements(database, 5);
        this.videoUpdateAdapter = new MediaEntityStatements(database, 6);
        this.featuredImageUpdateAdapter = new MediaEntityStatements(database, 7);
        this.featuredVideoUpdateAdapter = new MediaEntityStatements(database, 8);
        this.imageDeleteAdapter = new MediaEntityStatements(database, 9);
        this.videoDeleteAdapter = new MediaEntityStatements(database, 10);
        this.cacheImageRowAdapter = new FavoriteStatements(database, 0);
        this.cacheVideoRowAdapter = new FavoriteStatements(database, 1);
    }

    @Override
    public final ArrayList<ImageItem> getVisibleImages() {
        // The second argument of acquire is the number of ? placeholders, 0 here; binding an index
        // above that count fails.
        return loadImageRows(RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC", 0));
    }

    @Override
    public final ArrayList<VideoItem> getVisibleVideos() {
        // The list comes back highest _id first; no date sort is applied here.
        return loadVideoRows(RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE private == 0 AND recycled == 0 ORDER BY _id DESC", 0));
    }

    @Override
    public final ArrayList<ImageItem> loadImages(long time) {
        // One placeholder, so the count is 1 and the next line fills it.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1);
        // bindLong indexes from 1, so this fills the single ? of the query.
        statement.bindLong(1, time);
        return loadImageRows(statement);
    }

    @Override
    public final ArrayList<VideoItem> loadVideos(long time) {
        // Same strict recycledDate cut-off as loadImages, applied to VideoItem.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE recycled != 0 AND recycledDate > ? ORDER BY datetaken DESC, _id DESC", 1);
        statement.bindLong(1, time);
        return loadVideoRows(statement);
    }

    @Override
    public final ArrayList<ImageItem> getGeotaggedImages() {
        // A row is kept only when both latitude and longitude are nonzero.
        return loadImageRows(RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude != 0.0", 0));
    }

    @Override
    public final ArrayList<VideoItem> getGeotaggedVideos() {
        return loadVideoRows(RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0", 0));
    }

    @Override
    public final ArrayList<VideoItem> getGeotaggedVideosWithoutAddress() {
        // There is no private or recycled filter here, unlike getGeotaggedVideosWithAddress.
        return loadVideoRows(RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NULL", 0));
    }

    @Override
    public final ArrayList<MediaItem> getImagesWithAddress() {
        // Copied into an ArrayList<MediaItem> because the reader yields ArrayList<ImageItem>, and
        // Java generics do not allow that list to be returned as the wider type.
        return new ArrayList<MediaItem>(loadImageRows(RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0", 0)));
    }

    @Override
    public final ArrayList<VideoItem> getGeotaggedVideosWithAddress() {
        // Same five conditions as getImagesWithAddress, so images and videos enter the place
        // search under one rule.
        return loadVideoRows(RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE latitude != 0.0 AND longitude != 0.0 AND address IS NOT NULL AND private == 0 AND recycled == 0", 0));
    }

    @Override
    public final ImageItem findImageById(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ImageItem WHERE _id = ?", 1);
        statement.bindLong(1, id);
        ArrayList<ImageItem> rows = loadImageRows(statement);
        // Only the first row is used; with no match the result is null, and callers must handle
        // that.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public final VideoItem findVideoById(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM VideoItem WHERE _id = ?", 1);
        statement.bindLong(1, id);
        ArrayList<VideoItem> rows = loadVideoRows(statement);
        // Same null-on-no-match rule as findImageById.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public final SpecialMediaItem findFeaturedImageById(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedImageItem WHERE _id = ?", 1);
        statement.bindLong(1, id);
        // Kind 2 makes readRows build SpecialMediaItem objects, which is why the cast below holds.
        ArrayList rows = readRows(statement, 2);
        return rows.isEmpty() ? null : (SpecialMediaItem) rows.get(0);
    }

    @Override
    public final DocumentItem findFeaturedVideoById(int id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FeaturedVideoItem WHERE _id = ?", 1);
        statement.bindLong(1, id);
        // Kind 3 yields DocumentItem objects for the cast.
        ArrayList rows = readRows(statement, 3);
        return rows.isEmpty() ? null : (DocumentItem) rows.get(0);
    }

    @Override
    public final TopAlbum findTopAlbumByBucket(int bucketId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM TopAlbum WHERE bucket_id = ?", 1);
        statement.bindLong(1, bucketId);
        // Kind 4 builds TopAlbum rows from bucket_id, add_time and _data only; the result is null
        // when the bucket has no TopAlbum row.
        ArrayList rows = readRows(statement, 4);
        return rows.isEmpty() ? null : (TopAlbum) rows.get(0);
    }

    @Override
    public final ArrayList<LocalFileItem> getFileItems(int bucketId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheImageItem WHERE bucket_id = ?", 1);
        statement.bindLong(1, bucketId);
        // Returned unchecked: readRows builds LocalFileItem objects for kind 5, so the raw list
        // matches the declared type.
        return readRows(statement, 5);
    }

    @Override
    public final ArrayList<LocalVideoFileItem> getVideoFileItems(int bucketId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM CacheVideoItem WHERE bucket_id = ?", 1);
        statement.bindLong(1, bucketId);
        // Kind 6 reaches the default branch of readRows, which builds LocalVideoFileItem.
        return readRows(statement, 6);
    }

    @Override
    public final void insertImage(ImageItem imageItem) {
        // Insert kinds 0 to 3 serve the four insert methods in the order image, video, featured
        // image, featured video.
        insertRow(this.imageInsertAdapter, imageItem);
    }

    @Override
    public final void insertVideo(VideoItem videoItem) {
        insertRow(this.videoInsertAdapter, videoItem);
    }

    @Override
    public final void insertFeaturedImage(SpecialMediaItem featuredImage) {
        insertRow(this.featuredImageInsertAdapter, featuredImage);
    }

    @Override
    public final void insertFeaturedVideo(DocumentItem featuredVideo) {
        insertRow(this.featuredVideoInsertAdapter, featuredVideo);
    }

    @Override
    public final void updateImage(ImageItem imageItem) {
        // handleRow throws away the count of changed rows, so updating a row that does not exist
        // changes nothing and raises no error.
        handleRow(this.imageUpdateAdapter, imageItem);
    }

    @Override
    public final void updateVideo(VideoItem videoItem) {
        handleRow(this.videoUpdateAdapter, videoItem);
    }

    @Override
    public final void updateFeaturedImage(SpecialMediaItem featuredImage) {
        handleRow(this.featuredImageUpdateAdapter, featuredImage);
    }

    @Override
    public final void updateFeaturedVideo(DocumentItem featuredVideo) {
        handleRow(this.featuredVideoUpdateAdapter, featuredVideo);
    }

    @Override
    public final void updateImages(List<?> imageItems) {
        // Uses the same adapter as updateImage. All rows change in one transaction, so if one
        // fails, none are kept.
        handleRows(this.imageUpdateAdapter, imageItems);
    }

    @Override
    public final void updateVideos(List<?> videoItems) {
        handleRows(this.videoUpdateAdapter, videoItems);
    }

    @Override
    public final void updateFeaturedImages(List<?> featuredImages) {
        handleRows(this.featuredImageUpdateAdapter, featuredImages);
    }

    @Override
    public final void updateFeaturedVideos(List<?> featuredVideos) {
        handleRows(this.featuredVideoUpdateAdapter, featuredVideos);
    }

    @Override
    public final void deleteImage(ImageItem imageItem) {
        handleRow(this.imageDeleteAdapter, imageItem);
    }

    @Override
    public final void deleteVideo(VideoItem videoItem) {
        handleRow(this.videoDeleteAdapter, videoItem);
    }

    @Override
    public final void deleteFeaturedImage(SpecialMediaItem featuredImage) {
        handleRow(this.featuredImageDeleteAdapter, featuredImage);
    }

    @Override
    public final void deleteFeaturedVideo(DocumentItem featuredVideo) {
        handleRow(this.featuredVideoDeleteAdapter, featuredVideo);
    }

    @Override
    public final void deleteImages(List<?> imageItems) {
        // All rows of the list are deleted in one transaction; an empty list begins and commits a
        // transaction that changes nothing.
        handleRows(this.imageDeleteAdapter, imageItems);
    }

    @Override
    public final void deleteVideos(List<?> videoItems) {
        handleRows(this.videoDeleteAdapter, videoItems);
    }

    @Override
    public final void deleteFeaturedImages(List<?> featuredImages) {
        handleRows(this.featuredImageDeleteAdapter, featuredImages);
    }

    @Override
    public final void deleteFeaturedVideos(List<?> featuredVideos) {
        handleRows(this.featuredVideoDeleteAdapter, featuredVideos);
    }

    /**
     * The shared body of the four insert methods; only the adapter differs, and it decides the
     * table and the conflict rule.
     */
    private void insertRow(EntityInsertionAdapter<Object> adapter, Object row) {
        // Room throws IllegalStateException here if this thread carries a suspending transaction,
        // so these blocking calls must not be made from inside one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            adapter.insert(row);
            // Reached only when insert returns normally; an exception skips it, and endTransaction
            // then rolls the change back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Serves both updates and deletes: the SQL of the adapter decides which, and handle binds the
     * row's values before running it.
     */
    private void handleRow(EntityDeletionOrUpdateAdapter<Object> adapter, Object row) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The int count of affected rows that handle returns is dropped, so callers cannot
            // tell whether any row matched.
            adapter.handle(row);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private void handleRows(EntityDeletionOrUpdateAdapter<Object> adapter, List<?> rows) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple runs the statement once for each element, all inside this one
            // transaction.
            adapter.handleMultiple(rows);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * MediaLoadTask mode 0 reads ImageItem rows and mode 2 VideoItem rows; both release the
     * statement after reading.
     */
    private ArrayList<ImageItem> loadImageRows(RoomSQLiteQuery statement) {
        // Checked here because MediaLoadTask reads synchronously on the calling thread.
        this.database.assertNotSuspendingTransaction();
        return new MediaLoadTask(((AppMediaDatabase) this.database).localMediaDao(), statement, 0).loadItems();
    }

    private ArrayList<VideoItem> loadVideoRows(RoomSQLiteQuery statement) {
        this.database.assertNotSuspendingTransaction();
        // Mode 2, not 1, selects VideoItem rows.
        return new MediaLoadTask(((AppMediaDatabase) this.database).localMediaDao(), statement, 2).loadItems();
    }

    /**
     * Reads the rows of the other tables, kind numbered as in MediaInsertAdapter: 2 FeaturedImageItem
     * (SpecialMediaItem), 3 FeaturedVideoItem (DocumentItem), 4 TopAlbum, 5 CacheImageItem
     * (LocalFileItem), 6 CacheVideoItem (LocalVideoFileItem). The statement is released afterwards.
     */
    private ArrayList readRows(RoomSQLiteQuery statement, int kind) {
        this.database.assertNotSuspendingTransaction();
        // With maybeCopy false, Room does not first copy the cursor into memory; with a null
        // cancellation signal, the read cannot be cancelled.
        Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // The list is sized to the row count up front, so it does not grow while it fills.
            ArrayList list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // TopAlbum rows are built from three columns only and skip the shared block below.
                if (kind == 4) {
                    // A missing bucket_id, add_time or _data column makes getColumnIndexOrThrow
                    // throw IllegalArgumentException, which ends the whole read with no list
                    // returned.
                    list.add(new TopAlbum(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id")), cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "add_time")), readString(cursor, "_data")));
                    continue;
                }
                // Every other kind starts from _id, passed to the item's constructor.
                int id = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "_id"));
                MediaItem item;
                // The switch reads only the columns of each kind; the shared columns follow for
                // all four.
                switch (kind) {
                    case 2:
                        SpecialMediaItem featuredImage = new SpecialMediaItem(id);
                        featuredImage.featuredYear = readString(cursor, "featuredYear");
                        featuredImage.orientation = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "orientation"));
                        item = featuredImage;
                        break;
                    case 3:
                        DocumentItem featuredVideo = new DocumentItem(id);
                        featuredVideo.featuredYear = readString(cursor, "featuredYear");
                        featuredVideo.duration = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration"));
                        featuredVideo.resolution = readString(cursor, "resolution");
                        item = featuredVideo;
                        break;
                    case 5:
                        LocalFileItem fileItem = new LocalFileItem(id);
                        fileItem.orientation = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "orientation"));
                        item = fileItem;
                        break;
                    // Kind 6, and any kind other than 2, 3 and 5, ends here as a
                    // LocalVideoFileItem.
                    default:
                        LocalVideoFileItem videoFileItem = new LocalVideoFileItem(id);
                        videoFileItem.duration = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration"));
                        videoFileItem.resolution = readString(cursor, "resolution");
                        item = videoFileItem;
                        break;
                }
                // The columns every media table shares, read as MediaLoadTask reads them.
                item.title = readString(cursor, "title");
                // Each of the four tables must have every column read in this block; if one is
                // missing, say label, the read throws and returns no rows.
                item.displayName = readString(cursor, "_display_name");
                item.mimeType = readString(cursor, "mime_type");
                item.width = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "width"));
                item.height = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "height"));
                item.size = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "_size"));
                item.path = readString(cursor, "_data");
                item.bucketId = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "bucket_id"));
                item.bucketDisplayName = readString(cursor, "bucket_display_name");
                item.latitude = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "latitude"));
                item.longitude = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "longitude"));
                // Flags are stored as integers: any nonzero value reads as true, 0 as false.
                item.favorite = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "favorite")) != 0;
                item.isPrivate = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "private")) != 0;
                item.privatePath = readString(cursor, "privatePath");
                item.recycled = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "recycled")) != 0;
                item.recycledDate = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "recycledDate"));
                item.recycleBinPath = readString(cursor, "recycleBinPath");
                item.address = readString(cursor, "address");
                item.admin = readString(cursor, "admin");
                item.locality = readString(cursor, "locality");
                item.thoroughfare = readString(cursor, "thoroughfare");
                item.countryName = readString(cursor, "countryName");
                item.clickTimes = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "clickTimes"));
                item.label = readString(cursor, "label");
                // The three dates are copied as stored, with no unit conversion; KeyLookup reads
                // dateTaken as epoch milliseconds.
                item.dateTaken = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "datetaken"));
                item.dateAdded = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date_added"));
                item.dateModified = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "date_modified"));
                // These may be NULL; KeyLookup then takes the year from dateTaken and skips a null
                // month or day.
                item.mediaYear = readString(cursor, "mediaYear");
                item.mediaMonth = readString(cursor, "mediaMonth");
                item.mediaDay = readString(cursor, "mediaDay");
                item.mediaTimelineMonth = readString(cursor, "mediaTimelineMonth");
                list.add(item);
            }
            // Returned from inside the try; the finally block still runs first, closing the cursor
            // and releasing the statement.
            return list;
        } finally {
            cursor.close();
            // release returns the RoomSQLiteQuery to Room's shared pool, so the statement must not
            // be used after this point.
            statement.release();
        }
    }

    // An SQL NULL becomes a Java null.
    private static String readString(Cursor cursor, String column) {
        // A missing column throws instead of reading as null; only a present column that holds
        // NULL yields null.
        int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
