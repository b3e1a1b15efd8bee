// A stand-in for Android's MediaStore provider (the "media" authority), which Robolectric lacks.
package stubs.media;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Serves content://media/{external,external_primary}/images/media, …/video/media and …/file, and
 * their /<id> item Uris, from one in-memory SQLite table, as MediaStore's files table does. Queries
 * take a projection, selection with arguments and sort order. Inserts and updates fill the columns
 * MediaStore derives from the file: _data from relative_path and _display_name (or the reverse),
 * bucket_id and bucket_display_name from _data's folder, title, _size, resolution and the dates.
 * Renaming a row through _display_name or relative_path moves its file, deleting a row deletes its
 * file, and openFile serves the file. Each changed row is notified under the "external" volume.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "files";
    private static final int IMAGES = 1, IMAGE_ID = 2, VIDEOS = 3, VIDEO_ID = 4, FILES = 5, FILE_ID = 6;
    /** The legacy thumbnail tables of images and video: no thumbnail is stored, so they are empty and callers read the media. */
    private static final int THUMBNAILS = 7;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (String volume : new String[] {MediaStore.VOLUME_EXTERNAL, MediaStore.VOLUME_EXTERNAL_PRIMARY}) {
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/images/media", IMAGES);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/images/media/#", IMAGE_ID);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/video/media", VIDEOS);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/video/media/#", VIDEO_ID);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/file", FILES);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/file/#", FILE_ID);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/images/thumbnails", THUMBNAILS);
            MATCHER.addURI(MediaStore.AUTHORITY, volume + "/video/thumbnails", THUMBNAILS);
        }
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null name keeps the database in memory: each run starts empty.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " _display_name TEXT, title TEXT, relative_path TEXT, mime_type TEXT,"
                        + " media_type INTEGER NOT NULL DEFAULT 0, bucket_id INTEGER, bucket_display_name TEXT,"
                        + " datetaken INTEGER, date_added INTEGER, date_modified INTEGER, date_expires INTEGER,"
                        + " _size INTEGER, width INTEGER, height INTEGER, resolution TEXT, orientation INTEGER,"
                        + " duration INTEGER, is_favorite INTEGER NOT NULL DEFAULT 0,"
                        + " is_trashed INTEGER NOT NULL DEFAULT 0, is_pending INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (match(uri) != THUMBNAILS && (selection == null || !selection.contains(MediaStore.MediaColumns.IS_TRASHED))) {
            selection = selection == null ? MediaStore.MediaColumns.IS_TRASHED + "=0" : "(" + selection + ") AND " + MediaStore.MediaColumns.IS_TRASHED + "=0";
        }
        return select(uri, projection, selection, selectionArgs, sortOrder);
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (match(uri) == THUMBNAILS) {
            return new MatrixCursor(projection != null ? projection : new String[] {MediaStore.MediaColumns._ID});
        }
        StringBuilder clause = new StringBuilder();
        String[] args = where(uri, selection, selectionArgs, clause);
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection,
                clause.length() == 0 ? null : clause.toString(), args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * As MediaStore: trashed rows are left out unless the caller asks for them
     * (QUERY_ARG_MATCH_TRASHED: MATCH_INCLUDE, or MATCH_ONLY for the trashed alone) or selects on
     * is_trashed itself.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        Bundle args = queryArgs != null ? new Bundle(queryArgs) : new Bundle();
        int match = args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_DEFAULT);
        if (match == MediaStore.MATCH_INCLUDE || match == MediaStore.MATCH_ONLY) {
            String trashed = MediaStore.MediaColumns.IS_TRASHED + (match == MediaStore.MATCH_ONLY ? "=1" : " IN (0, 1)");
            String selection = args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection == null ? trashed : "(" + selection + ") AND " + trashed);
        }
        return super.query(uri, projection, args, cancellationSignal);
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> rows = isItem(match(uri)) ? rows(uri, null, null) : Collections.emptyList();
        return rows.isEmpty() ? null : rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        int mediaType = mediaType(match(uri));
        if (mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
            mediaType = mediaTypeOf(row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        }
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        File file = place(row, null, mediaType);
        long now = System.currentTimeMillis() / 1000;
        putIfAbsent(row, MediaStore.MediaColumns.DATE_ADDED, now);
        putIfAbsent(row, MediaStore.MediaColumns.DATE_MODIFIED, file.exists() ? file.lastModified() / 1000 : now);
        if (file.exists()) {
            putIfAbsent(row, MediaStore.MediaColumns.SIZE, file.length());
        }
        String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        int dot = name.lastIndexOf('.');
        putIfAbsent(row, MediaStore.MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        Integer width = row.getAsInteger(MediaStore.MediaColumns.WIDTH);
        Integer height = row.getAsInteger(MediaStore.MediaColumns.HEIGHT);
        if (width != null && height != null) {
            putIfAbsent(row, MediaStore.MediaColumns.RESOLUTION, width + "\u00d7" + height);
        }
        long id = helper.getWritableDatabase().insertOrThrow(TABLE, null, row);
        notifyChange(mediaType, id);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        boolean named = values.containsKey(MediaStore.MediaColumns.DISPLAY_NAME)
                || values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH);
        boolean moved = values.containsKey(MediaStore.MediaColumns.DATA);
        int count = 0;
        for (ContentValues old : rows(uri, selection, selectionArgs)) {
            ContentValues row = new ContentValues(values);
            int mediaType = old.getAsInteger(MediaStore.Files.FileColumns.MEDIA_TYPE);
            String oldPath = old.getAsString(MediaStore.MediaColumns.DATA);
            if (named || moved) {
                File file = place(row, oldPath, mediaType);
                // A new _data is the caller's move; a new name or folder is this provider's, as MediaStore's.
                if (!moved && oldPath != null && !file.getPath().equals(oldPath)) {
                    file.getParentFile().mkdirs();
                    new File(oldPath).renameTo(file);
                }
            }
            long id = old.getAsLong(MediaStore.MediaColumns._ID);
            count += helper.getWritableDatabase().update(TABLE, row, "_id=?", new String[] {String.valueOf(id)});
            notifyChange(mediaType, id);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (ContentValues old : rows(uri, selection, selectionArgs)) {
            long id = old.getAsLong(MediaStore.MediaColumns._ID);
            count += helper.getWritableDatabase().delete(TABLE, "_id=?", new String[] {String.valueOf(id)});
            String path = old.getAsString(MediaStore.MediaColumns.DATA);
            if (path != null) {
                new File(path).delete();
            }
            notifyChange(old.getAsInteger(MediaStore.Files.FileColumns.MEDIA_TYPE), id);
        }
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> rows = isItem(match(uri)) ? rows(uri, null, null) : Collections.emptyList();
        String path = rows.isEmpty() ? null : rows.get(0).getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        File file = new File(path);
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    /** The _id, media_type, _data and mime_type of the rows that uri and the selection name, read before they change. */
    private List<ContentValues> rows(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = new ArrayList<>();
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE};
        try (Cursor cursor = select(uri, projection, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                ContentValues row = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, row);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Fills the path columns of row as MediaStore does. Without a _data, the file goes in
     * relative_path under the name _display_name; the one not given is taken from oldPath, or for
     * a new row is the collection's folder (Pictures, Movies, Download) or a name from the clock.
     * _display_name, relative_path, bucket_id and bucket_display_name then follow from _data.
     */
    private static File place(ContentValues row, String oldPath, int mediaType) {
        File root = Environment.getExternalStorageDirectory();
        File file;
        if (row.getAsString(MediaStore.MediaColumns.DATA) != null) {
            file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        } else {
            File old = oldPath == null ? null : new File(oldPath);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null) {
                name = old != null ? old.getName() : String.valueOf(System.currentTimeMillis());
            }
            String folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File parent = folder != null ? new File(root, folder)
                    : old != null ? old.getParentFile()
                    : new File(root, mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? Environment.DIRECTORY_PICTURES
                            : mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? Environment.DIRECTORY_MOVIES
                            : Environment.DIRECTORY_DOWNLOADS);
            file = new File(parent, name);
        }
        File parent = file.getAbsoluteFile().getParentFile();
        String folder = parent.getPath();
        String rootPath = root.getAbsolutePath();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.RELATIVE_PATH,
                folder.startsWith(rootPath) ? folder.substring(rootPath.length()).replaceFirst("^/", "") + "/" : null);
        // MediaStore's bucket id is the hash of the lower-cased folder path.
        row.put(MediaStore.MediaColumns.BUCKET_ID, folder.toLowerCase(Locale.ROOT).hashCode());
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, parent.getName());
        return file.getAbsoluteFile();
    }

    /** Appends to clause the rows that uri names and the caller's selection; returns their arguments in order. */
    private static String[] where(Uri uri, String selection, String[] selectionArgs, StringBuilder clause) {
        int match = match(uri);
        List<String> args = new ArrayList<>();
        int mediaType = mediaType(match);
        if (mediaType != MediaStore.Files.FileColumns.MEDIA_TYPE_NONE) {
            clause.append("media_type=?");
            args.add(String.valueOf(mediaType));
        }
        if (isItem(match)) {
            clause.append(clause.length() == 0 ? "" : " AND ").append("_id=?");
            args.add(uri.getLastPathSegment());
        }
        if (!TextUtils.isEmpty(selection)) {
            clause.append(clause.length() == 0 ? "" : " AND ").append('(').append(selection).append(')');
            if (selectionArgs != null) {
                Collections.addAll(args, selectionArgs);
            }
        }
        return args.toArray(new String[0]);
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return match;
    }

    private static boolean isItem(int match) {
        return match == IMAGE_ID || match == VIDEO_ID || match == FILE_ID;
    }

    private static int mediaType(int match) {
        return match == IMAGES || match == IMAGE_ID ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : match == VIDEOS || match == VIDEO_ID ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    private static int mediaTypeOf(String mimeType) {
        return mimeType == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                : mimeType.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : mimeType.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    private static void putIfAbsent(ContentValues row, String key, Object value) {
        if (row.get(key) == null) {
            row.putObject(key, value);
        }
    }

    /** Notifies the row's Uri in its collection of the "external" volume, which the app observes with descendants. */
    private void notifyChange(int mediaType, long id) {
        Uri collection = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
        getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(collection, id), null);
    }

    /**
     * MediaStore.createWriteRequest / createDeleteRequest / createTrashRequest call
     * "create_…_request": the answer is the PendingIntent of the system's consent screen (here an
     * intent named for the request, with its Uris), which the host answers as the user would.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!method.startsWith("create_") || !method.endsWith("_request")) {
            return super.call(method, arg, extras);
        }
        Intent consent = new Intent("stubs.media." + method).putExtras(extras);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }
}
