/*
 * Runs one Room query over a media table and turns every result row into an ImageItem or
 * VideoItem, returning the items in an ArrayList. call() hands straight to loadItems(), which
 * switches on the mode given at construction to one of six reading paths. Three paths fill
 * ImageItem lists and three fill VideoItem lists, and all of them run the same RoomSQLiteQuery
 * against the database held by the loader. Each path resolves its column positions once, walks the
 * cursor row by row copying every column into a new item, and closes the cursor in a finally
 * block. The mode also decides when the statement is released: inside the reader right after
 * reading, or later in finalize().
 */
package app.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.media.clean.ImageItem;
import app.media.clean.VideoItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The Callable is raw, so call() returns Object. The list inside holds ImageItem objects for modes
 * 0, 1 and 4 and VideoItem objects for every other mode, so a caller has to know the mode it chose
 * in order to cast the elements. All three fields are final and set only by the constructor, so a
 * task always runs the same statement in the same mode.
 */
public final class MediaLoadTask implements Callable {
    // Selects which query shape is read and whether the statement is released after reading.
    public final int mode;
    /**
     * Supplies the database through its database field, which each reader passes as the first
     * argument to DBUtil.query; nothing else on the loader is touched here.
     */
    public final ImageItemHandler loader;
    /**
     * The statement passed to every DBUtil.query call. It is released once per read in modes 0,
     * 2, 4 and the default, and in finalize() for modes 1 and 3.
     */
    public final RoomSQLiteQuery signal;

    /**
     * Stores the arguments without any check. Any int is accepted as mode, because values other
     * than 0 to 4 fall to the default video reader. A null loader fails with a
     * NullPointerException only once a reader reads loader.database.
     */
    public MediaLoadTask(ImageItemHandler loader, RoomSQLiteQuery signal, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.signal = signal;
    }

    /**
     * Any unchecked exception a reader throws leaves call() unchanged, such as the
     * IllegalArgumentException from a missing column. When the task runs through an executor, the
     * failure reaches whoever calls get() on its Future.
     */
    @Override
    public final Object call() {
        // loadItems() can also be called directly; either way exactly one query runs per call.
        return this.loadItems();
    }

    /**
     * Mode 2 reader. It fills one VideoItem per row, and its finally block both closes the cursor
     * and releases the statement, so the statement goes back even when a column lookup or a row
     * read throws. The column-to-field mapping is the same as in queryVideos() and
     * loadVideoList(), so a change to one mapping has to be copied to the other two.
     */
    private ArrayList loadVideos() {
        // DBUtil.query runs before the try, so if it throws there is no cursor and neither close()
        // nor release() runs. Passing false skips Room's optional copy of the cursor into memory,
        // and null means no cancellation signal.
        Cursor query = DBUtil.query(this.loader.database, this.signal, false, null);
        try {
            // All 34 positions are looked up by name once, before the first row, so the loop reads
            // by index. getColumnIndexOrThrow throws IllegalArgumentException when the result
            // lacks any of these names, and then no row is read. The statement must select every
            // one of them, in any order; extra columns are simply ignored.
            final int duration = CursorUtil.getColumnIndexOrThrow(query, "duration");
            final int resolution = CursorUtil.getColumnIndexOrThrow(query, "resolution");
            final int index_id = CursorUtil.getColumnIndexOrThrow(query, "_id");
            final int title = CursorUtil.getColumnIndexOrThrow(query, "title");
            // _display_name and title are separate columns that feed separate fields, and either
            // can be null independently of the other.
            final int display_name = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            final int mime_type = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            final int width = CursorUtil.getColumnIndexOrThrow(query, "width");
            final int height = CursorUtil.getColumnIndexOrThrow(query, "height");
            final int index_size = CursorUtil.getColumnIndexOrThrow(query, "_size");
            // The _data column feeds the item's path field; no item field carries the column's own
            // name.
            final int data = CursorUtil.getColumnIndexOrThrow(query, "_data");
            final int bucket_id = CursorUtil.getColumnIndexOrThrow(query, "bucket_id");
            final int bucket_display_name = CursorUtil.getColumnIndexOrThrow(query, "bucket_display_name");
            final int latitude = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            final int longitude = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            final int favorite = CursorUtil.getColumnIndexOrThrow(query, "favorite");
            // The column is named private while the item field is isPrivate, so a rename on either
            // side has to keep this lookup string in step.
            final int isPrivate = CursorUtil.getColumnIndexOrThrow(query, "private");
            final int privatePath = CursorUtil.getColumnIndexOrThrow(query, "privatePath");
            // recycled, recycledDate and recycleBinPath are three independent columns; nothing
            // here checks that they agree with one another.
            final int recycled = CursorUtil.getColumnIndexOrThrow(query, "recycled");
            final int recycledDate = CursorUtil.getColumnIndexOrThrow(query, "recycledDate");
            final int recycleBinPath = CursorUtil.getColumnIndexOrThrow(query, "recycleBinPath");
            // address, admin, locality, thoroughfare and countryName are all optional text copied
            // as stored.
            final int address = CursorUtil.getColumnIndexOrThrow(query, "address");
            final int admin = CursorUtil.getColumnIndexOrThrow(query, "admin");
            final int locality = CursorUtil.getColumnIndexOrThrow(query, "locality");
            final int thoroughfare = CursorUtil.getColumnIndexOrThrow(query, "thoroughfare");
            final int countryName = CursorUtil.getColumnIndexOrThrow(query, "countryName");
            final int clickTimes = CursorUtil.getColumnIndexOrThrow(query, "clickTimes");
            final int label = CursorUtil.getColumnIndexOrThrow(query, "label");
            // The three date columns must be present in the result even when a row holds no value
            // for them, or the lookup throws.
            final int datetaken = CursorUtil.getColumnIndexOrThrow(query, "datetaken");
            final int date_added = CursorUtil.getColumnIndexOrThrow(query, "date_added");
            final int date_modified = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            final int mediaYear = CursorUtil.getColumnIndexOrThrow(query, "mediaYear");
            final int mediaMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaMonth");
            final int mediaDay = CursorUtil.getColumnIndexOrThrow(query, "mediaDay");
            final int mediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaTimelineMonth");
            // Presized to the row count, so adding every row never regrows the backing array. With
            // zero rows the loop body never runs and an empty list, never null, is returned.
            final ArrayList list = new ArrayList<VideoItem>(query.getCount());
            // A new cursor sits before the first row, so the first moveToNext() lands on row 0 and
            // the loop ends when it returns false after the last. Items are added in cursor order,
            // so any ORDER BY in the statement carries over to the list.
            while (query.moveToNext()) {
                // The id is the only value given to the constructor; every other field is assigned
                // after it. Reading it with getInt means stored ids must fit in an int, at most
                // 2,147,483,647.
                final int id = query.getInt(index_id);
                final VideoItem videoItem = new VideoItem(id);
                // Numeric columns are read with no isNull check. Android's SQLite cursor gives 0
                // for a NULL cell, so a missing duration becomes 0 rather than an error.
                videoItem.duration = query.getLong(duration);
                String resolution2;
                // Text columns check isNull first, so a SQL NULL is stored as a Java null. Every
                // string field in every reader follows this same two-branch pattern.
                if (query.isNull(resolution)) {
                    resolution2 = null;
                } else {
                    resolution2 = query.getString(resolution);
                }
                videoItem.resolution = resolution2;
                String title2;
                if (query.isNull(title)) {
                    title2 = null;
                } else {
                    title2 = query.getString(title);
                }
                videoItem.title = title2;
                String displayName;
                if (query.isNull(display_name)) {
                    displayName = null;
                } else {
                    displayName = query.getString(display_name);
                }
                videoItem.displayName = displayName;
                String mimeType;
                if (query.isNull(mime_type)) {
                    mimeType = null;
                } else {
                    mimeType = query.getString(mime_type);
                }
                videoItem.mimeType = mimeType;
                // Width and height skip the null check, so a NULL dimension is stored as 0, and
                // any caller dividing by them has to handle 0.
                videoItem.width = query.getInt(width);
                videoItem.height = query.getInt(height);
                // The _size value is read with getInt, so the stored number is kept only when it
                // fits in an int. For example, a size of 2,000,000,000 fits, while anything above
                // 2,147,483,647 does not.
                videoItem.size = query.getInt(index_size);
                String data2;
                if (query.isNull(data)) {
                    data2 = null;
                } else {
                    data2 = query.getString(data);
                }
                videoItem.path = data2;
                // bucketId is an int read without a null check, so rows with a NULL bucket_id all
                // get bucket 0.
                videoItem.bucketId = query.getInt(bucket_id);
                String bucketDisplayName;
                if (query.isNull(bucket_display_name)) {
                    bucketDisplayName = null;
                } else {
                    bucketDisplayName = query.getString(bucket_display_name);
                }
                videoItem.bucketDisplayName = bucketDisplayName;
                // A NULL latitude or longitude reads as 0.0, which cannot be told apart from a
                // real coordinate of 0.0.
                videoItem.latitude = query.getDouble(latitude);
                videoItem.longitude = query.getDouble(longitude);
                // Flags are stored as integers and become booleans by comparing with 0. A stored 1
                // or 5 gives true, 0 gives false, and NULL also gives false since the cursor reads
                // it as 0. isPrivate and recycled use the same rule.
                videoItem.favorite = (query.getInt(favorite) != 0);
                videoItem.isPrivate = (query.getInt(isPrivate) != 0);
                String privatePath2;
                if (query.isNull(privatePath)) {
                    privatePath2 = null;
                } else {
                    privatePath2 = query.getString(privatePath);
                }
                videoItem.privatePath = privatePath2;
                videoItem.recycled = (query.getInt(recycled) != 0);
                // A NULL recycledDate becomes 0, and it is kept whatever the recycled flag says,
                // because the two values are copied independently.
                videoItem.recycledDate = query.getLong(recycledDate);
                String recycleBinPath2;
                if (query.isNull(recycleBinPath)) {
                    recycleBinPath2 = null;
                } else {
                    recycleBinPath2 = query.getString(recycleBinPath);
                }
                videoItem.recycleBinPath = recycleBinPath2;
                String address2;
                if (query.isNull(address)) {
                    address2 = null;
                } else {
                    address2 = query.getString(address);
                }
                videoItem.address = address2;
                String admin2;
                if (query.isNull(admin)) {
                    admin2 = null;
                } else {
                    admin2 = query.getString(admin);
                }
                videoItem.admin = admin2;
                String locality2;
                if (query.isNull(locality)) {
                    locality2 = null;
                } else {
                    locality2 = query.getString(locality);
                }
                videoItem.locality = locality2;
                String thoroughfare2;
                if (query.isNull(thoroughfare)) {
                    thoroughfare2 = null;
                } else {
                    thoroughfare2 = query.getString(thoroughfare);
                }
                videoItem.thoroughfare = thoroughfare2;
                String countryName2;
                if (query.isNull(countryName)) {
                    countryName2 = null;
                } else {
                    countryName2 = query.getString(countryName);
                }
                videoItem.countryName = countryName2;
                // clickTimes is copied as the stored int; NULL gives 0.
                videoItem.clickTimes = query.getInt(clickTimes);
                String label2;
                if (query.isNull(label)) {
                    label2 = null;
                } else {
                    label2 = query.getString(label);
                }
                videoItem.label = label2;
                // The three dates are longs copied with no unit conversion; a NULL in any of them
                // gives 0.
                videoItem.dateTaken = query.getLong(datetaken);
                videoItem.dateAdded = query.getLong(date_added);
                videoItem.dateModified = query.getLong(date_modified);
                // The four media date parts are read as strings, not numbers, so their text comes
                // straight from the query and may be null.
                String mediaYear2;
                if (query.isNull(mediaYear)) {
                    mediaYear2 = null;
                } else {
                    mediaYear2 = query.getString(mediaYear);
                }
                videoItem.mediaYear = mediaYear2;
                String mediaMonth2;
                if (query.isNull(mediaMonth)) {
                    mediaMonth2 = null;
                } else {
                    mediaMonth2 = query.getString(mediaMonth);
                }
                videoItem.mediaMonth = mediaMonth2;
                String mediaDay2;
                if (query.isNull(mediaDay)) {
                    mediaDay2 = null;
                } else {
                    mediaDay2 = query.getString(mediaDay);
                }
                videoItem.mediaDay = mediaDay2;
                String mediaTimelineMonth2;
                if (query.isNull(mediaTimelineMonth)) {
                    mediaTimelineMonth2 = null;
                } else {
                    mediaTimelineMonth2 = query.getString(mediaTimelineMonth);
                }
                videoItem.mediaTimelineMonth = mediaTimelineMonth2;
                // An item is added only after all of its fields are set. If any getter throws
                // partway through a row, that item is dropped and the exception passes out through
                // finally.
                list.add(videoItem);
            }
            // The items hold only copied primitives and strings. Closing the cursor in finally,
            // after this value is computed but before the caller gets it, therefore leaves the
            // list intact.
            return list;
        } finally {
            // close() comes before release(), so the cursor is finished before the statement is
            // handed back. Both run on every exit from the try, normal or exceptional.
            query.close();
            // release() returns the statement to Room's shared pool, where another query may take
            // it over, so a task in this mode must be called only once.
            this.signal.release();
        }
    }

    /**
     * Mode 3 reader. It copies the same 34 columns into the same VideoItem fields as loadVideos(),
     * but its finally block only closes the cursor. The statement stays held by this task after
     * reading and is handed back only in finalize(), so calling the task again runs the same
     * statement a second time.
     */
    private ArrayList queryVideos() {
        // If this query throws, no cursor exists to close, and the statement still waits for
        // finalize().
        Cursor query = DBUtil.query(this.loader.database, this.signal, false, null);
        try {
            // Same 34 lookups as loadVideos(). A missing column throws before any row is read, and
            // finally then closes the cursor without releasing the statement.
            final int duration = CursorUtil.getColumnIndexOrThrow(query, "duration");
            final int resolution = CursorUtil.getColumnIndexOrThrow(query, "resolution");
            final int index_id = CursorUtil.getColumnIndexOrThrow(query, "_id");
            final int title = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int display_name = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            final int mime_type = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            final int width = CursorUtil.getColumnIndexOrThrow(query, "width");
            final int height = CursorUtil.getColumnIndexOrThrow(query, "height");
            final int index_size = CursorUtil.getColumnIndexOrThrow(query, "_size");
            final int data = CursorUtil.getColumnIndexOrThrow(query, "_data");
            final int bucket_id = CursorUtil.getColumnIndexOrThrow(query, "bucket_id");
            final int bucket_display_name = CursorUtil.getColumnIndexOrThrow(query, "bucket_display_name");
            final int latitude = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            final int longitude = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            final int favorite = CursorUtil.getColumnIndexOrThrow(query, "favorite");
            final int isPrivate = CursorUtil.getColumnIndexOrThrow(query, "private");
            final int privatePath = CursorUtil.getColumnIndexOrThrow(query, "privatePath");
            final int recycled = CursorUtil.getColumnIndexOrThrow(query, "recycled");
            final int recycledDate = CursorUtil.getColumnIndexOrThrow(query, "recycledDate");
            final int recycleBinPath = CursorUtil.getColumnIndexOrThrow(query, "recycleBinPath");
            final int address = CursorUtil.getColumnIndexOrThrow(query, "address");
            final int admin = CursorUtil.getColumnIndexOrThrow(query, "admin");
            final int locality = CursorUtil.getColumnIndexOrThrow(query, "locality");
            final int thoroughfare = CursorUtil.getColumnIndexOrThrow(query, "thoroughfare");
            final int countryName = CursorUtil.getColumnIndexOrThrow(query, "countryName");
            final int clickTimes = CursorUtil.getColumnIndexOrThrow(query, "clickTimes");
            final int label = CursorUtil.getColumnIndexOrThrow(query, "label");
            final int datetaken = CursorUtil.getColumnIndexOrThrow(query, "datetaken");
            final int date_added = CursorUtil.getColumnIndexOrThrow(query, "date_added");
            final int date_modified = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            final int mediaYear = CursorUtil.getColumnIndexOrThrow(query, "mediaYear");
            final int mediaMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaMonth");
            final int mediaDay = CursorUtil.getColumnIndexOrThrow(query, "mediaDay");
            final int mediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaTimelineMonth");
            // Presized to getCount(); an empty result gives an empty list.
            final ArrayList list = new ArrayList<VideoItem>(query.getCount());
            while (query.moveToNext()) {
                // The id is read first, again through getInt, so ids beyond the int range do not
                // survive intact.
                final int id = query.getInt(index_id);
                final VideoItem videoItem = new VideoItem(id);
                videoItem.duration = query.getLong(duration);
                String resolution2;
                if (query.isNull(resolution)) {
                    resolution2 = null;
                } else {
                    resolution2 = query.getString(resolution);
                }
                videoItem.resolution = resolution2;
                String title2;
                if (query.isNull(title)) {
                    title2 = null;
                } else {
                    title2 = query.getString(title);
                }
                videoItem.title = title2;
                String displayName;
                if (query.isNull(display_name)) {
                    displayName = null;
                } else {
                    displayName = query.getString(display_name);
                }
                videoItem.displayName = displayName;
                String mimeType;
                if (query.isNull(mime_type)) {
                    mimeType = null;
                } else {
                    mimeType = query.getString(mime_type);
                }
                videoItem.mimeType = mimeType;
                // As in loadVideos(), width, height and _size are ints, and NULL reads as 0.
                videoItem.width = query.getInt(width);
                videoItem.height = query.getInt(height);
                videoItem.size = query.getInt(index_size);
                String data2;
                if (query.isNull(data)) {
                    data2 = null;
                } else {
                    data2 = query.getString(data);
                }
                videoItem.path = data2;
                videoItem.bucketId = query.getInt(bucket_id);
                String bucketDisplayName;
                if (query.isNull(bucket_display_name)) {
                    bucketDisplayName = null;
                } else {
                    bucketDisplayName = query.getString(bucket_display_name);
                }
                videoItem.bucketDisplayName = bucketDisplayName;
                // Coordinates become 0.0 when NULL.
                videoItem.latitude = query.getDouble(latitude);
                videoItem.longitude = query.getDouble(longitude);
                // Any non-zero value means true; NULL, read as 0, means false.
                videoItem.favorite = (query.getInt(favorite) != 0);
                videoItem.isPrivate = (query.getInt(isPrivate) != 0);
                String privatePath2;
                if (query.isNull(privatePath)) {
                    privatePath2 = null;
                } else {
                    privatePath2 = query.getString(privatePath);
                }
                videoItem.privatePath = privatePath2;
                videoItem.recycled = (query.getInt(recycled) != 0);
                videoItem.recycledDate = query.getLong(recycledDate);
                String recycleBinPath2;
                if (query.isNull(recycleBinPath)) {
                    recycleBinPath2 = null;
                } else {
                    recycleBinPath2 = query.getString(recycleBinPath);
                }
                videoItem.recycleBinPath = recycleBinPath2;
                String address2;
                if (query.isNull(address)) {
                    address2 = null;
                } else {
                    address2 = query.getString(address);
                }
                videoItem.address = address2;
                String admin2;
                if (query.isNull(admin)) {
                    admin2 = null;
                } else {
                    admin2 = query.getString(admin);
                }
                videoItem.admin = admin2;
                String locality2;
                if (query.isNull(locality)) {
                    locality2 = null;
                } else {
                    locality2 = query.getString(locality);
                }
                videoItem.locality = locality2;
                String thoroughfare2;
                if (query.isNull(thoroughfare)) {
                    thoroughfare2 = null;
                } else {
                    thoroughfare2 = query.getString(thoroughfare);
                }
                videoItem.thoroughfare = thoroughfare2;
                String countryName2;
                if (query.isNull(countryName)) {
                    countryName2 = null;
                } else {
                    countryName2 = query.getString(countryName);
                }
                videoItem.countryName = countryName2;
                videoItem.clickTimes = query.getInt(clickTimes);
                String label2;
                if (query.isNull(label)) {
                    label2 = null;
                } else {
                    label2 = query.getString(label);
                }
                videoItem.label = label2;
                videoItem.dateTaken = query.getLong(datetaken);
                videoItem.dateAdded = query.getLong(date_added);
                videoItem.dateModified = query.getLong(date_modified);
                String mediaYear2;
                if (query.isNull(mediaYear)) {
                    mediaYear2 = null;
                } else {
                    mediaYear2 = query.getString(mediaYear);
                }
                videoItem.mediaYear = mediaYear2;
                String mediaMonth2;
                if (query.isNull(mediaMonth)) {
                    mediaMonth2 = null;
                } else {
                    mediaMonth2 = query.getString(mediaMonth);
                }
                videoItem.mediaMonth = mediaMonth2;
                String mediaDay2;
                if (query.isNull(mediaDay)) {
                    mediaDay2 = null;
                } else {
                    mediaDay2 = query.getString(mediaDay);
                }
                videoItem.mediaDay = mediaDay2;
                String mediaTimelineMonth2;
                if (query.isNull(mediaTimelineMonth)) {
                    mediaTimelineMonth2 = null;
                } else {
                    mediaTimelineMonth2 = query.getString(mediaTimelineMonth);
                }
                videoItem.mediaTimelineMonth = mediaTimelineMonth2;
                // Items are appended in cursor order.
                list.add(videoItem);
            }
            // Returned while the statement is still held; only the cursor is closed on the way
            // out.
            return list;
        } finally {
            // No release() here, so the RoomSQLiteQuery stays out of Room's pool until the garbage
            // collector finalizes this task. Its lifetime therefore depends on when, or whether,
            // that happens.
            query.close();
        }
    }

    /**
     * Mode 4 reader and the image counterpart of loadVideos(). It swaps duration and resolution
     * for orientation, giving 33 columns, and maps the rest to the same fields. It closes the
     * cursor and releases the statement in finally. Its output matches the inline mode 0 path in
     * loadItems().
     */
    private ArrayList loadImages() {
        Cursor query = DBUtil.query(this.loader.database, this.signal, false, null);
        try {
            // A statement that selects no orientation column fails here with
            // IllegalArgumentException. A video query therefore cannot be run through this reader
            // unless it also selects orientation.
            final int orientation = CursorUtil.getColumnIndexOrThrow(query, "orientation");
            final int index_id = CursorUtil.getColumnIndexOrThrow(query, "_id");
            final int title = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int display_name = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            final int mime_type = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            final int width = CursorUtil.getColumnIndexOrThrow(query, "width");
            final int height = CursorUtil.getColumnIndexOrThrow(query, "height");
            final int index_size = CursorUtil.getColumnIndexOrThrow(query, "_size");
            final int data = CursorUtil.getColumnIndexOrThrow(query, "_data");
            final int bucket_id = CursorUtil.getColumnIndexOrThrow(query, "bucket_id");
            final int bucket_display_name = CursorUtil.getColumnIndexOrThrow(query, "bucket_display_name");
            final int latitude = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            final int longitude = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            final int favorite = CursorUtil.getColumnIndexOrThrow(query, "favorite");
            final int isPrivate = CursorUtil.getColumnIndexOrThrow(query, "private");
            final int privatePath = CursorUtil.getColumnIndexOrThrow(query, "privatePath");
            final int recycled = CursorUtil.getColumnIndexOrThrow(query, "recycled");
            final int recycledDate = CursorUtil.getColumnIndexOrThrow(query, "recycledDate");
            final int recycleBinPath = CursorUtil.getColumnIndexOrThrow(query, "recycleBinPath");
            final int address = CursorUtil.getColumnIndexOrThrow(query, "address");
            final int admin = CursorUtil.getColumnIndexOrThrow(query, "admin");
            final int locality = CursorUtil.getColumnIndexOrThrow(query, "locality");
            final int thoroughfare = CursorUtil.getColumnIndexOrThrow(query, "thoroughfare");
            final int countryName = CursorUtil.getColumnIndexOrThrow(query, "countryName");
            final int clickTimes = CursorUtil.getColumnIndexOrThrow(query, "clickTimes");
            final int label = CursorUtil.getColumnIndexOrThrow(query, "label");
            final int datetaken = CursorUtil.getColumnIndexOrThrow(query, "datetaken");
            final int date_added = CursorUtil.getColumnIndexOrThrow(query, "date_added");
            final int date_modified = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            final int mediaYear = CursorUtil.getColumnIndexOrThrow(query, "mediaYear");
            final int mediaMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaMonth");
            final int mediaDay = CursorUtil.getColumnIndexOrThrow(query, "mediaDay");
            final int mediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaTimelineMonth");
            // Presized to the row count; zero rows give an empty list.
            final ArrayList list = new ArrayList<ImageItem>(query.getCount());
            while (query.moveToNext()) {
                // ImageItem takes the id in its constructor, as VideoItem does, and ids must fit
                // in an int.
                final int id = query.getInt(index_id);
                final ImageItem imageItem = new ImageItem(id);
                // orientation is an int with no null check, so a NULL becomes 0.
                imageItem.orientation = query.getInt(orientation);
                String title2;
                if (query.isNull(title)) {
                    title2 = null;
                } else {
                    title2 = query.getString(title);
                }
                imageItem.title = title2;
                String displayName;
                if (query.isNull(display_name)) {
                    displayName = null;
                } else {
                    displayName = query.getString(display_name);
                }
                imageItem.displayName = displayName;
                String mimeType;
                if (query.isNull(mime_type)) {
                    mimeType = null;
                } else {
                    mimeType = query.getString(mime_type);
                }
                imageItem.mimeType = mimeType;
                imageItem.width = query.getInt(width);
                imageItem.height = query.getInt(height);
                // _size goes through getInt as in the video readers, so only values up to
                // 2,147,483,647 are kept exactly.
                imageItem.size = query.getInt(index_size);
                String data2;
                if (query.isNull(data)) {
                    data2 = null;
                } else {
                    data2 = query.getString(data);
                }
                // path comes from the _data column.
                imageItem.path = data2;
                imageItem.bucketId = query.getInt(bucket_id);
                String bucketDisplayName;
                if (query.isNull(bucket_display_name)) {
                    bucketDisplayName = null;
                } else {
                    bucketDisplayName = query.getString(bucket_display_name);
                }
                imageItem.bucketDisplayName = bucketDisplayName;
                imageItem.latitude = query.getDouble(latitude);
                imageItem.longitude = query.getDouble(longitude);
                // favorite, isPrivate and recycled are true for any non-zero stored value; NULL
                // reads as false.
                imageItem.favorite = (query.getInt(favorite) != 0);
                imageItem.isPrivate = (query.getInt(isPrivate) != 0);
                String privatePath2;
                if (query.isNull(privatePath)) {
                    privatePath2 = null;
                } else {
                    privatePath2 = query.getString(privatePath);
                }
                imageItem.privatePath = privatePath2;
                imageItem.recycled = (query.getInt(recycled) != 0);
                imageItem.recycledDate = query.getLong(recycledDate);
                String recycleBinPath2;
                if (query.isNull(recycleBinPath)) {
                    recycleBinPath2 = null;
                } else {
                    recycleBinPath2 = query.getString(recycleBinPath);
                }
                imageItem.recycleBinPath = recycleBinPath2;
                String address2;
                if (query.isNull(address)) {
                    address2 = null;
                } else {
                    address2 = query.getString(address);
                }
                imageItem.address = address2;
                String admin2;
                if (query.isNull(admin)) {
                    admin2 = null;
                } else {
                    admin2 = query.getString(admin);
                }
                imageItem.admin = admin2;
                String locality2;
                if (query.isNull(locality)) {
                    locality2 = null;
                } else {
                    locality2 = query.getString(locality);
                }
                imageItem.locality = locality2;
                String thoroughfare2;
                if (query.isNull(thoroughfare)) {
                    thoroughfare2 = null;
                } else {
                    thoroughfare2 = query.getString(thoroughfare);
                }
                imageItem.thoroughfare = thoroughfare2;
                String countryName2;
                if (query.isNull(countryName)) {
                    countryName2 = null;
                } else {
                    countryName2 = query.getString(countryName);
                }
                imageItem.countryName = countryName2;
                imageItem.clickTimes = query.getInt(clickTimes);
                String label2;
                if (query.isNull(label)) {
                    label2 = null;
                } else {
                    label2 = query.getString(label);
                }
                imageItem.label = label2;
                // Dates are copied as longs; NULL gives 0.
                imageItem.dateTaken = query.getLong(datetaken);
                imageItem.dateAdded = query.getLong(date_added);
                imageItem.dateModified = query.getLong(date_modified);
                String mediaYear2;
                if (query.isNull(mediaYear)) {
                    mediaYear2 = null;
                } else {
                    mediaYear2 = query.getString(mediaYear);
                }
                imageItem.mediaYear = mediaYear2;
                String mediaMonth2;
                if (query.isNull(mediaMonth)) {
                    mediaMonth2 = null;
                } else {
                    mediaMonth2 = query.getString(mediaMonth);
                }
                imageItem.mediaMonth = mediaMonth2;
                String mediaDay2;
                if (query.isNull(mediaDay)) {
                    mediaDay2 = null;
                } else {
                    mediaDay2 = query.getString(mediaDay);
                }
                imageItem.mediaDay = mediaDay2;
                String mediaTimelineMonth2;
                if (query.isNull(mediaTimelineMonth)) {
                    mediaTimelineMonth2 = null;
                } else {
                    mediaTimelineMonth2 = query.getString(mediaTimelineMonth);
                }
                imageItem.mediaTimelineMonth = mediaTimelineMonth2;
                // Each complete item is appended in cursor order.
                list.add(imageItem);
            }
            return list;
        } finally {
            // The cursor is closed first and the statement released next, on normal return and on
            // exceptions alike. After this the task must not be called again.
            query.close();
            this.signal.release();
        }
    }

    /**
     * Reader for every mode outside 0 to 4, for example 5 or -1. It fills the same VideoItem
     * fields as loadVideos() and also releases the statement in finally, differing only in how its
     * locals are arranged. It is the only reader with a typed ArrayList<VideoItem> result.
     */
    private ArrayList<VideoItem> loadVideoList() {
        // Opened before the try, as in the other readers, so a failing query skips both close()
        // and release().
        Cursor query = DBUtil.query(this.loader.database, this.signal, false, null);
        try {
            // Same 34 column names as loadVideos(); missing any one throws before the loop.
            final int duration = CursorUtil.getColumnIndexOrThrow(query, "duration");
            final int resolution = CursorUtil.getColumnIndexOrThrow(query, "resolution");
            final int index_id = CursorUtil.getColumnIndexOrThrow(query, "_id");
            final int title = CursorUtil.getColumnIndexOrThrow(query, "title");
            final int display_name = CursorUtil.getColumnIndexOrThrow(query, "_display_name");
            final int mime_type = CursorUtil.getColumnIndexOrThrow(query, "mime_type");
            final int width = CursorUtil.getColumnIndexOrThrow(query, "width");
            final int height = CursorUtil.getColumnIndexOrThrow(query, "height");
            final int index_size = CursorUtil.getColumnIndexOrThrow(query, "_size");
            final int data = CursorUtil.getColumnIndexOrThrow(query, "_data");
            final int bucket_id = CursorUtil.getColumnIndexOrThrow(query, "bucket_id");
            final int bucket_display_name = CursorUtil.getColumnIndexOrThrow(query, "bucket_display_name");
            final int latitude = CursorUtil.getColumnIndexOrThrow(query, "latitude");
            final int longitude = CursorUtil.getColumnIndexOrThrow(query, "longitude");
            final int favorite = CursorUtil.getColumnIndexOrThrow(query, "favorite");
            final int isPrivate = CursorUtil.getColumnIndexOrThrow(query, "private");
            final int privatePath = CursorUtil.getColumnIndexOrThrow(query, "privatePath");
            final int recycled = CursorUtil.getColumnIndexOrThrow(query, "recycled");
            final int recycledDate = CursorUtil.getColumnIndexOrThrow(query, "recycledDate");
            final int recycleBinPath = CursorUtil.getColumnIndexOrThrow(query, "recycleBinPath");
            final int address = CursorUtil.getColumnIndexOrThrow(query, "address");
            final int admin = CursorUtil.getColumnIndexOrThrow(query, "admin");
            final int locality = CursorUtil.getColumnIndexOrThrow(query, "locality");
            final int thoroughfare = CursorUtil.getColumnIndexOrThrow(query, "thoroughfare");
            final int countryName = CursorUtil.getColumnIndexOrThrow(query, "countryName");
            final int clickTimes = CursorUtil.getColumnIndexOrThrow(query, "clickTimes");
            final int label = CursorUtil.getColumnIndexOrThrow(query, "label");
            final int datetaken = CursorUtil.getColumnIndexOrThrow(query, "datetaken");
            final int date_added = CursorUtil.getColumnIndexOrThrow(query, "date_added");
            final int date_modified = CursorUtil.getColumnIndexOrThrow(query, "date_modified");
            final int mediaYear = CursorUtil.getColumnIndexOrThrow(query, "mediaYear");
            final int mediaMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaMonth");
            final int mediaDay = CursorUtil.getColumnIndexOrThrow(query, "mediaDay");
            final int mediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(query, "mediaTimelineMonth");
            // The typed list still widens to a raw ArrayList when loadItems() returns it.
            final ArrayList<VideoItem> list = new ArrayList<VideoItem>(query.getCount());
            while (query.moveToNext()) {
                // The constructor takes the id read straight from _id.
                final VideoItem videoItem = new VideoItem(query.getInt(index_id));
                videoItem.duration = query.getLong(duration);
                // resolution2 is never reassigned and stays null. It only seeds
                // mediaTimelineMonth2 near the end of the row and plays no part in
                // videoItem.resolution, which comes from resolution3.
                final String resolution2 = null;
                String resolution3;
                if (query.isNull(resolution)) {
                    resolution3 = null;
                }
                else {
                    resolution3 = query.getString(resolution);
                }
                // resolution3 holds the resolution text, or null when the column is NULL.
                videoItem.resolution = resolution3;
                String title2;
                if (query.isNull(title)) {
                    title2 = null;
                }
                else {
                    title2 = query.getString(title);
                }
                videoItem.title = title2;
                String displayName;
                if (query.isNull(display_name)) {
                    displayName = null;
                }
                else {
                    displayName = query.getString(display_name);
                }
                videoItem.displayName = displayName;
                String mimeType;
                if (query.isNull(mime_type)) {
                    mimeType = null;
                }
                else {
                    mimeType = query.getString(mime_type);
                }
                videoItem.mimeType = mimeType;
                videoItem.width = query.getInt(width);
                videoItem.height = query.getInt(height);
                // size goes through getInt, so the stored value must fit in an int.
                videoItem.size = query.getInt(index_size);
                String data2;
                if (query.isNull(data)) {
                    data2 = null;
                }
                else {
                    data2 = query.getString(data);
                }
                videoItem.path = data2;
                videoItem.bucketId = query.getInt(bucket_id);
                String bucketDisplayName;
                if (query.isNull(bucket_display_name)) {
                    bucketDisplayName = null;
                }
                else {
                    bucketDisplayName = query.getString(bucket_display_name);
                }
                videoItem.bucketDisplayName = bucketDisplayName;
                videoItem.latitude = query.getDouble(latitude);
                videoItem.longitude = query.getDouble(longitude);
                // favorite2 starts false and ends up holding the private flag, not the favorite
                // one. favorite is set directly from its own column, and favorite2 turns true only
                // when the private column is non-zero. Example: favorite 1 and private 0 give
                // favorite true and isPrivate false.
                boolean favorite2 = false;
                videoItem.favorite = (query.getInt(favorite) != 0);
                if (query.getInt(isPrivate) != 0) {
                    favorite2 = true;
                }
                // Same outcome as the != 0 test used for isPrivate in the other readers, with NULL
                // giving false.
                videoItem.isPrivate = favorite2;
                String privatePath2;
                if (query.isNull(privatePath)) {
                    privatePath2 = null;
                }
                else {
                    privatePath2 = query.getString(privatePath);
                }
                videoItem.privatePath = privatePath2;
                // recycled uses the direct != 0 test, so NULL gives false.
                videoItem.recycled = (query.getInt(recycled) != 0);
                videoItem.recycledDate = query.getLong(recycledDate);
                String recycleBinPath2;
                if (query.isNull(recycleBinPath)) {
                    recycleBinPath2 = null;
                }
                else {
                    recycleBinPath2 = query.getString(recycleBinPath);
                }
                videoItem.recycleBinPath = recycleBinPath2;
                String address2;
                if (query.isNull(address)) {
                    address2 = null;
                }
                else {
                    address2 = query.getString(address);
                }
                videoItem.address = address2;
                String admin2;
                if (query.isNull(admin)) {
                    admin2 = null;
                }
                else {
                    admin2 = query.getString(admin);
                }
                videoItem.admin = admin2;
                String locality2;
                if (query.isNull(locality)) {
                    locality2 = null;
                }
                else {
                    locality2 = query.getString(locality);
                }
                videoItem.locality = locality2;
                String thoroughfare2;
                if (query.isNull(thoroughfare)) {
                    thoroughfare2 = null;
                }
                else {
                    thoroughfare2 = query.getString(thoroughfare);
                }
                videoItem.thoroughfare = thoroughfare2;
                String countryName2;
                if (query.isNull(countryName)) {
                    countryName2 = null;
                }
                else {
                    countryName2 = query.getString(countryName);
                }
                videoItem.countryName = countryName2;
                videoItem.clickTimes = query.getInt(clickTimes);
                String label2;
                if (query.isNull(label)) {
                    label2 = null;
                }
                else {
                    label2 = query.getString(label);
                }
                videoItem.label = label2;
                videoItem.dateTaken = query.getLong(datetaken);
                videoItem.dateAdded = query.getLong(date_added);
                videoItem.dateModified = query.getLong(date_modified);
                String mediaYear2;
                if (query.isNull(mediaYear)) {
                    mediaYear2 = null;
                }
                else {
                    mediaYear2 = query.getString(mediaYear);
                }
                videoItem.mediaYear = mediaYear2;
                String mediaMonth2;
                if (query.isNull(mediaMonth)) {
                    mediaMonth2 = null;
                }
                else {
                    mediaMonth2 = query.getString(mediaMonth);
                }
                videoItem.mediaMonth = mediaMonth2;
                String mediaDay2;
                if (query.isNull(mediaDay)) {
                    mediaDay2 = null;
                }
                else {
                    mediaDay2 = query.getString(mediaDay);
                }
                videoItem.mediaDay = mediaDay2;
                // Starts from resolution2, which is null, and is overwritten only when the column
                // holds a value. A NULL mediaTimelineMonth therefore yields null, just as the
                // if/else branches elsewhere do.
                String mediaTimelineMonth2 = resolution2;
                if (!query.isNull(mediaTimelineMonth)) {
                    mediaTimelineMonth2 = query.getString(mediaTimelineMonth);
                }
                videoItem.mediaTimelineMonth = mediaTimelineMonth2;
                // Appended only after every field of the row is set.
                list.add(videoItem);
            }
            // Returned after every row has been copied out of the cursor.
            return list;
        }
        finally {
            // Closes the cursor and then releases the statement on all exits, as loadVideos()
            // does, so a task in this mode should be called once.
            query.close();
            this.signal.release();
        }
    }

    /**
     * Maps mode to a reader. Modes 0, 1 and 4 read ImageItem rows; modes 2, 3 and every other
     * value read VideoItem rows. Modes 0, 2, 4 and the default release the statement as soon as
     * the cursor is closed. Modes 1 and 3 leave that to finalize(). Each call runs exactly one
     * query through DBUtil.query.
     */
    public final ArrayList loadItems() {
        // Each case returns directly, so none falls through. Modes 0 and 4 give the same ImageItem
        // result and both release. Mode 1 gives that result but keeps the statement. Modes 2 and 3
        // pair the same way for VideoItem, and mode 9 goes to default.
        switch (mode) {
            // Listed first, but taken only when no case label matches.
            default: {
                return loadVideoList();
            }
            case 4: {
                return loadImages();
            }
            case 3: {
                return queryVideos();
            }
            case 2: {
                return loadVideos();
            }
            case 1: {
                // Same as mode 0, but the statement is released in finalize().
                Cursor query2 = DBUtil.query(this.loader.database, this.signal, false, null);
                // The cursor is opened before this try, so a failed query leaves nothing to close.
                // Every exit from the try closes the cursor and leaves the statement held for
                // finalize().
                try {
                    // Same 33 image columns as loadImages(), resolved once before the loop; a
                    // missing one throws before any row is read.
                    final int orientation = CursorUtil.getColumnIndexOrThrow(query2, "orientation");
                    final int index_id = CursorUtil.getColumnIndexOrThrow(query2, "_id");
                    final int title = CursorUtil.getColumnIndexOrThrow(query2, "title");
                    final int display_name = CursorUtil.getColumnIndexOrThrow(query2, "_display_name");
                    final int mime_type = CursorUtil.getColumnIndexOrThrow(query2, "mime_type");
                    final int width = CursorUtil.getColumnIndexOrThrow(query2, "width");
                    final int height = CursorUtil.getColumnIndexOrThrow(query2, "height");
                    final int index_size = CursorUtil.getColumnIndexOrThrow(query2, "_size");
                    final int data = CursorUtil.getColumnIndexOrThrow(query2, "_data");
                    final int bucket_id = CursorUtil.getColumnIndexOrThrow(query2, "bucket_id");
                    final int bucket_display_name = CursorUtil.getColumnIndexOrThrow(query2, "bucket_display_name");
                    final int latitude = CursorUtil.getColumnIndexOrThrow(query2, "latitude");
                    final int longitude = CursorUtil.getColumnIndexOrThrow(query2, "longitude");
                    final int favorite = CursorUtil.getColumnIndexOrThrow(query2, "favorite");
                    final int isPrivate = CursorUtil.getColumnIndexOrThrow(query2, "private");
                    final int privatePath = CursorUtil.getColumnIndexOrThrow(query2, "privatePath");
                    final int recycled = CursorUtil.getColumnIndexOrThrow(query2, "recycled");
                    final int recycledDate = CursorUtil.getColumnIndexOrThrow(query2, "recycledDate");
                    final int recycleBinPath = CursorUtil.getColumnIndexOrThrow(query2, "recycleBinPath");
                    final int address = CursorUtil.getColumnIndexOrThrow(query2, "address");
                    final int admin = CursorUtil.getColumnIndexOrThrow(query2, "admin");
                    final int locality = CursorUtil.getColumnIndexOrThrow(query2, "locality");
                    final int thoroughfare = CursorUtil.getColumnIndexOrThrow(query2, "thoroughfare");
                    final int countryName = CursorUtil.getColumnIndexOrThrow(query2, "countryName");
                    final int clickTimes = CursorUtil.getColumnIndexOrThrow(query2, "clickTimes");
                    final int label = CursorUtil.getColumnIndexOrThrow(query2, "label");
                    final int datetaken = CursorUtil.getColumnIndexOrThrow(query2, "datetaken");
                    final int date_added = CursorUtil.getColumnIndexOrThrow(query2, "date_added");
                    final int date_modified = CursorUtil.getColumnIndexOrThrow(query2, "date_modified");
                    final int mediaYear = CursorUtil.getColumnIndexOrThrow(query2, "mediaYear");
                    final int mediaMonth = CursorUtil.getColumnIndexOrThrow(query2, "mediaMonth");
                    final int mediaDay = CursorUtil.getColumnIndexOrThrow(query2, "mediaDay");
                    final int mediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(query2, "mediaTimelineMonth");
                    // Presized to the row count; an empty result returns an empty list.
                    final ArrayList<ImageItem> list2 = new ArrayList<ImageItem>(query2.getCount());
                    while (query2.moveToNext()) {
                        // The id goes through getInt into the constructor, so it must fit in an
                        // int.
                        final ImageItem imageItem2 = new ImageItem(query2.getInt(index_id));
                        // A NULL orientation becomes 0.
                        imageItem2.orientation = query2.getInt(orientation);
                        String title3;
                        if (query2.isNull(title)) {
                            title3 = null;
                        }
                        else {
                            title3 = query2.getString(title);
                        }
                        imageItem2.title = title3;
                        String displayName2;
                        if (query2.isNull(display_name)) {
                            displayName2 = null;
                        }
                        else {
                            displayName2 = query2.getString(display_name);
                        }
                        imageItem2.displayName = displayName2;
                        String mimeType2;
                        if (query2.isNull(mime_type)) {
                            mimeType2 = null;
                        }
                        else {
                            mimeType2 = query2.getString(mime_type);
                        }
                        imageItem2.mimeType = mimeType2;
                        imageItem2.width = query2.getInt(width);
                        imageItem2.height = query2.getInt(height);
                        imageItem2.size = query2.getInt(index_size);
                        // data3 starts as null and is replaced only when _data holds a value. This
                        // gives the same null for NULL as the if/else form used for every other
                        // string.
                        String data3 = null;
                        if (!query2.isNull(data)) {
                            data3 = query2.getString(data);
                        }
                        imageItem2.path = data3;
                        imageItem2.bucketId = query2.getInt(bucket_id);
                        String bucketDisplayName2;
                        if (query2.isNull(bucket_display_name)) {
                            bucketDisplayName2 = null;
                        }
                        else {
                            bucketDisplayName2 = query2.getString(bucket_display_name);
                        }
                        imageItem2.bucketDisplayName = bucketDisplayName2;
                        imageItem2.latitude = query2.getDouble(latitude);
                        imageItem2.longitude = query2.getDouble(longitude);
                        // Non-zero gives true for favorite and isPrivate; NULL reads as 0 and
                        // gives false.
                        imageItem2.favorite = (query2.getInt(favorite) != 0);
                        imageItem2.isPrivate = (query2.getInt(isPrivate) != 0);
                        String privatePath3;
                        if (query2.isNull(privatePath)) {
                            privatePath3 = null;
                        }
                        else {
                            privatePath3 = query2.getString(privatePath);
                        }
                        imageItem2.privatePath = privatePath3;
                        imageItem2.recycled = (query2.getInt(recycled) != 0);
                        imageItem2.recycledDate = query2.getLong(recycledDate);
                        String recycleBinPath3;
                        if (query2.isNull(recycleBinPath)) {
                            recycleBinPath3 = null;
                        }
                        else {
                            recycleBinPath3 = query2.getString(recycleBinPath);
                        }
                        imageItem2.recycleBinPath = recycleBinPath3;
                        String address3;
                        if (query2.isNull(address)) {
                            address3 = null;
                        }
                        else {
                            address3 = query2.getString(address);
                        }
                        imageItem2.address = address3;
                        String admin3;
                        if (query2.isNull(admin)) {
                            admin3 = null;
                        }
                        else {
                            admin3 = query2.getString(admin);
                        }
                        imageItem2.admin = admin3;
                        String locality3;
                        if (query2.isNull(locality)) {
                            locality3 = null;
                        }
                        else {
                            locality3 = query2.getString(locality);
                        }
                        imageItem2.locality = locality3;
                        String thoroughfare3;
                        if (query2.isNull(thoroughfare)) {
                            thoroughfare3 = null;
                        }
                        else {
                            thoroughfare3 = query2.getString(thoroughfare);
                        }
                        imageItem2.thoroughfare = thoroughfare3;
                        String countryName3;
                        if (query2.isNull(countryName)) {
                            countryName3 = null;
                        }
                        else {
                            countryName3 = query2.getString(countryName);
                        }
                        imageItem2.countryName = countryName3;
                        imageItem2.clickTimes = query2.getInt(clickTimes);
                        String label3;
                        if (query2.isNull(label)) {
                            label3 = null;
                        }
                        else {
                            label3 = query2.getString(label);
                        }
                        imageItem2.label = label3;
                        imageItem2.dateTaken = query2.getLong(datetaken);
                        imageItem2.dateAdded = query2.getLong(date_added);
                        imageItem2.dateModified = query2.getLong(date_modified);
                        String mediaYear3;
                        if (query2.isNull(mediaYear)) {
                            mediaYear3 = null;
                        }
                        else {
                            mediaYear3 = query2.getString(mediaYear);
                        }
                        imageItem2.mediaYear = mediaYear3;
                        String mediaMonth3;
                        if (query2.isNull(mediaMonth)) {
                            mediaMonth3 = null;
                        }
                        else {
                            mediaMonth3 = query2.getString(mediaMonth);
                        }
                        imageItem2.mediaMonth = mediaMonth3;
                        String mediaDay3;
                        if (query2.isNull(mediaDay)) {
                            mediaDay3 = null;
                        }
                        else {
                            mediaDay3 = query2.getString(mediaDay);
                        }
                        imageItem2.mediaDay = mediaDay3;
                        String mediaTimelineMonth3;
                        if (query2.isNull(mediaTimelineMonth)) {
                            mediaTimelineMonth3 = null;
                        }
                        else {
                            mediaTimelineMonth3 = query2.getString(mediaTimelineMonth);
                        }
                        imageItem2.mediaTimelineMonth = mediaTimelineMonth3;
                        // Appended once the row is fully copied.
                        list2.add(imageItem2);
                    }
                    // Returned with the statement still bound, so a further call() on this task
                    // runs the same query again.
                    return list2;
                } finally {
                    // Closing only the cursor keeps the statement out of Room's pool until
                    // finalize() runs.
                    query2.close();
                }
            }
            // Mode 0 path. It gives the same items as loadImages() and, like it, releases the
            // statement once the cursor is closed, so after one call the task holds no usable
            // statement.
            case 0: {
                // Opened before the try, so a failing query skips both close() and release().
                Cursor query3 = DBUtil.query(this.loader.database, this.signal, false, null);
                try {
                    // The same 33 image columns are required here; a missing one throws before any
                    // row is read.
                    final int orientation = CursorUtil.getColumnIndexOrThrow(query3, "orientation");
                    final int index_id = CursorUtil.getColumnIndexOrThrow(query3, "_id");
                    final int title = CursorUtil.getColumnIndexOrThrow(query3, "title");
                    final int display_name = CursorUtil.getColumnIndexOrThrow(query3, "_display_name");
                    final int mime_type = CursorUtil.getColumnIndexOrThrow(query3, "mime_type");
                    final int width = CursorUtil.getColumnIndexOrThrow(query3, "width");
                    final int height = CursorUtil.getColumnIndexOrThrow(query3, "height");
                    final int index_size = CursorUtil.getColumnIndexOrThrow(query3, "_size");
                    final int data = CursorUtil.getColumnIndexOrThrow(query3, "_data");
                    final int bucket_id = CursorUtil.getColumnIndexOrThrow(query3, "bucket_id");
                    final int bucket_display_name = CursorUtil.getColumnIndexOrThrow(query3, "bucket_display_name");
                    final int latitude = CursorUtil.getColumnIndexOrThrow(query3, "latitude");
                    final int longitude = CursorUtil.getColumnIndexOrThrow(query3, "longitude");
                    final int favorite = CursorUtil.getColumnIndexOrThrow(query3, "favorite");
                    final int isPrivate = CursorUtil.getColumnIndexOrThrow(query3, "private");
                    final int privatePath = CursorUtil.getColumnIndexOrThrow(query3, "privatePath");
                    final int recycled = CursorUtil.getColumnIndexOrThrow(query3, "recycled");
                    final int recycledDate = CursorUtil.getColumnIndexOrThrow(query3, "recycledDate");
                    final int recycleBinPath = CursorUtil.getColumnIndexOrThrow(query3, "recycleBinPath");
                    final int address = CursorUtil.getColumnIndexOrThrow(query3, "address");
                    final int admin = CursorUtil.getColumnIndexOrThrow(query3, "admin");
                    final int locality = CursorUtil.getColumnIndexOrThrow(query3, "locality");
                    final int thoroughfare = CursorUtil.getColumnIndexOrThrow(query3, "thoroughfare");
                    final int countryName = CursorUtil.getColumnIndexOrThrow(query3, "countryName");
                    final int clickTimes = CursorUtil.getColumnIndexOrThrow(query3, "clickTimes");
                    final int label = CursorUtil.getColumnIndexOrThrow(query3, "label");
                    final int datetaken = CursorUtil.getColumnIndexOrThrow(query3, "datetaken");
                    final int date_added = CursorUtil.getColumnIndexOrThrow(query3, "date_added");
                    final int date_modified = CursorUtil.getColumnIndexOrThrow(query3, "date_modified");
                    final int mediaYear = CursorUtil.getColumnIndexOrThrow(query3, "mediaYear");
                    final int mediaMonth = CursorUtil.getColumnIndexOrThrow(query3, "mediaMonth");
                    final int mediaDay = CursorUtil.getColumnIndexOrThrow(query3, "mediaDay");
                    final int mediaTimelineMonth = CursorUtil.getColumnIndexOrThrow(query3, "mediaTimelineMonth");
                    // Presized to the row count; zero rows return an empty list.
                    final ArrayList<ImageItem> list3 = new ArrayList<ImageItem>(query3.getCount());
                    while (query3.moveToNext()) {
                        // The id comes from _id via getInt, like every other image path.
                        final ImageItem imageItem3 = new ImageItem(query3.getInt(index_id));
                        imageItem3.orientation = query3.getInt(orientation);
                        String title4;
                        if (query3.isNull(title)) {
                            title4 = null;
                        }
                        else {
                            title4 = query3.getString(title);
                        }
                        imageItem3.title = title4;
                        String displayName3;
                        if (query3.isNull(display_name)) {
                            displayName3 = null;
                        }
                        else {
                            displayName3 = query3.getString(display_name);
                        }
                        imageItem3.displayName = displayName3;
                        String mimeType3;
                        if (query3.isNull(mime_type)) {
                            mimeType3 = null;
                        }
                        else {
                            mimeType3 = query3.getString(mime_type);
                        }
                        imageItem3.mimeType = mimeType3;
                        // A NULL width or height becomes 0.
                        imageItem3.width = query3.getInt(width);
                        imageItem3.height = query3.getInt(height);
                        // _size must fit in an int to be kept exactly.
                        imageItem3.size = query3.getInt(index_size);
                        String data4;
                        if (query3.isNull(data)) {
                            data4 = null;
                        }
                        else {
                            data4 = query3.getString(data);
                        }
                        imageItem3.path = data4;
                        imageItem3.bucketId = query3.getInt(bucket_id);
                        String bucketDisplayName3;
                        if (query3.isNull(bucket_display_name)) {
                            bucketDisplayName3 = null;
                        }
                        else {
                            bucketDisplayName3 = query3.getString(bucket_display_name);
                        }
                        imageItem3.bucketDisplayName = bucketDisplayName3;
                        // NULL coordinates become 0.0.
                        imageItem3.latitude = query3.getDouble(latitude);
                        imageItem3.longitude = query3.getDouble(longitude);
                        // Any non-zero stored value is true; NULL is false.
                        imageItem3.favorite = (query3.getInt(favorite) != 0);
                        imageItem3.isPrivate = (query3.getInt(isPrivate) != 0);
                        String privatePath4;
                        if (query3.isNull(privatePath)) {
                            privatePath4 = null;
                        }
                        else {
                            privatePath4 = query3.getString(privatePath);
                        }
                        imageItem3.privatePath = privatePath4;
                        imageItem3.recycled = (query3.getInt(recycled) != 0);
                        imageItem3.recycledDate = query3.getLong(recycledDate);
                        String recycleBinPath4;
                        if (query3.isNull(recycleBinPath)) {
                            recycleBinPath4 = null;
                        }
                        else {
                            recycleBinPath4 = query3.getString(recycleBinPath);
                        }
                        imageItem3.recycleBinPath = recycleBinPath4;
                        String address4;
                        if (query3.isNull(address)) {
                            address4 = null;
                        }
                        else {
                            address4 = query3.getString(address);
                        }
                        imageItem3.address = address4;
                        String admin4;
                        if (query3.isNull(admin)) {
                            admin4 = null;
                        }
                        else {
                            admin4 = query3.getString(admin);
                        }
                        imageItem3.admin = admin4;
                        String locality4;
                        if (query3.isNull(locality)) {
                            locality4 = null;
                        }
                        else {
                            locality4 = query3.getString(locality);
                        }
                        imageItem3.locality = locality4;
                        String thoroughfare4;
                        if (query3.isNull(thoroughfare)) {
                            thoroughfare4 = null;
                        }
                        else {
                            thoroughfare4 = query3.getString(thoroughfare);
                        }
                        imageItem3.thoroughfare = thoroughfare4;
                        String countryName4;
                        if (query3.isNull(countryName)) {
                            countryName4 = null;
                        }
                        else {
                            countryName4 = query3.getString(countryName);
                        }
                        imageItem3.countryName = countryName4;
                        imageItem3.clickTimes = query3.getInt(clickTimes);
                        String label4;
                        if (query3.isNull(label)) {
                            label4 = null;
                        }
                        else {
                            label4 = query3.getString(label);
                        }
                        imageItem3.label = label4;
                        // Dates are longs; NULL gives 0.
                        imageItem3.dateTaken = query3.getLong(datetaken);
                        imageItem3.dateAdded = query3.getLong(date_added);
                        imageItem3.dateModified = query3.getLong(date_modified);
                        String mediaYear4;
                        if (query3.isNull(mediaYear)) {
                            mediaYear4 = null;
                        }
                        else {
                            mediaYear4 = query3.getString(mediaYear);
                        }
                        imageItem3.mediaYear = mediaYear4;
                        String mediaMonth4;
                        if (query3.isNull(mediaMonth)) {
                            mediaMonth4 = null;
                        }
                        else {
                            mediaMonth4 = query3.getString(mediaMonth);
                        }
                        imageItem3.mediaMonth = mediaMonth4;
                        String mediaDay4;
                        if (query3.isNull(mediaDay)) {
                            mediaDay4 = null;
                        }
                        else {
                            mediaDay4 = query3.getString(mediaDay);
                        }
                        imageItem3.mediaDay = mediaDay4;
                        String mediaTimelineMonth4;
                        if (query3.isNull(mediaTimelineMonth)) {
                            mediaTimelineMonth4 = null;
                        }
                        else {
                            mediaTimelineMonth4 = query3.getString(mediaTimelineMonth);
                        }
                        imageItem3.mediaTimelineMonth = mediaTimelineMonth4;
                        // Appended in cursor order.
                        list3.add(imageItem3);
                    }
                    // Built completely before the finally block runs, so closing and releasing
                    // afterwards leaves the returned items untouched.
                    return list3;
                }
                finally {
                    // The close happens before the release, on every exit from the try.
                    query3.close();
                    // signal is the same field as this.signal; once it is released here, the task
                    // must not be called again.
                    signal.release();
                }
            }
        }
    }

    /**
     * Runs when the garbage collector reclaims the task. The program does not control when this
     * happens, and under Java's rules it may not happen at all before the process exits. For modes
     * 1 and 3 this is the only place the statement is released.
     */
    @Override
    public final void finalize() throws Throwable {
        // The cases here must stay the exact complement of the readers that release. A reader that
        // releases and is also listed here would release twice, and one that does neither would
        // never release.
        switch (mode) {
            // Modes 1 and 3 keep the statement open after reading, so it is released here.
            case 3:
            case 1: {
                // Releases whether or not call() ever ran, so a mode 1 or 3 task that was never
                // called still hands its statement back.
                this.signal.release();
                // Returns without calling super.finalize(); the superclass is Object, whose
                // finalize() does nothing.
                return;
            }
            default: {
                // In these modes the reader has already released the statement, so only the
                // superclass step runs.
                super.finalize();
            }
        }
    }
}
