package app.media2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import app.media.clean.ImageItem;
import app.media.clean.ImageItemFactory;
import app.media.clean.MediaItem;
import app.media.clean.VideoItem;
import app.media.clean.VideoItemCreator;

import app.time.TimeFormatter;

import java.io.File;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * MediaStore reads and writes of the scoped-storage paths: files are placed by relative path and
 * written through the resolver, and trashed rows are read with MediaStore's trash query argument.
 */
public final class MediaHelper {

    private MediaHelper() {
    }

    /**
     * The MediaStore relative path ("Pictures/Album/") of file's folder, with subFolder appended
     * when it is not empty. Null when the folder is not under a top-level folder MediaStore takes
     * for the collection: DCIM or Pictures for images, DCIM, Movies or Pictures for videos.
     */
    public static String resolveStorageDir(File file, String subFolder, boolean isImage) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent == null || !(parent.getPath() + File.separator).startsWith(root)) {
            return null;
        }
        String relativePath = (parent.getPath() + File.separator).substring(root.length());
        String top = relativePath.substring(0, Math.max(0, relativePath.indexOf(File.separatorChar)));
        boolean allowed = top.equals(Environment.DIRECTORY_DCIM) || top.equals(Environment.DIRECTORY_PICTURES)
                || (!isImage && top.equals(Environment.DIRECTORY_MOVIES));
        if (!allowed) {
            return null;
        }
        return subFolder == null || subFolder.isEmpty() ? relativePath : relativePath + subFolder + File.separator;
    }

    /**
     * Inserts an image row under relativePath with values and writes sourcePath's bytes into it.
     * Returns the new row, or null when the insert or the copy fails (a failed copy removes the row).
     */
    public static Uri insertImage(ContentResolver resolver, String sourcePath, String relativePath, ContentValues values) {
        return insert(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sourcePath, relativePath, values);
    }

    /**
     * The video form of insertImage.
     */
    public static Uri insertVideo(ContentResolver resolver, String sourcePath, String relativePath, ContentValues values) {
        return insert(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sourcePath, relativePath, values);
    }

    private static Uri insert(ContentResolver resolver, Uri collection, String sourcePath, String relativePath, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // MediaStore takes the type from the name; it is given here as well, from the same name.
        if (row.getAsString(MediaStore.MediaColumns.MIME_TYPE) == null) {
            row.put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        }
        Uri uri = resolver.insert(collection, row);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Files.copy(Paths.get(sourcePath), out);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            resolver.delete(uri, null, null);
            return null;
        }
    }

    /**
     * The images whose is_trashed flag equals trashed, newest first, with the group key of
     * timeLineType (0 year, 1 month, any other value day) filled from the date taken as the
     * database rows have it, since MediaStore rows have none.
     */
    public static ArrayList<ImageItem> queryImages(ContentResolver resolver, boolean trashed, int timeLineType) {
        ArrayList<ImageItem> items = new ArrayList<>();
        try (Cursor cursor = query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ImageItem.PROJECTION_COLUMNS, trashed)) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = ImageItemFactory.readImageFromCursor(cursor, trashed);
                if (item != null) {
                    setGroupKey(item, timeLineType);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * The video form of queryImages.
     */
    public static ArrayList<VideoItem> queryVideos(ContentResolver resolver, boolean trashed, int timeLineType) {
        ArrayList<VideoItem> items = new ArrayList<>();
        try (Cursor cursor = query(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VideoItem.PROJECTION_COLUMNS, trashed)) {
            while (cursor != null && cursor.moveToNext()) {
                VideoItem item = VideoItemCreator.readVideoFromCursor(cursor, trashed);
                if (item != null) {
                    setGroupKey(item, timeLineType);
                    items.add(item);
                }
            }
        }
        return items;
    }

    private static Cursor query(ContentResolver resolver, Uri collection, String[] projection, boolean trashed) {
        Bundle args = new Bundle();
        args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.MediaColumns.IS_TRASHED + "=?");
        args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[] {trashed ? "1" : "0"});
        args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "datetaken DESC, _id DESC");
        // MediaStore leaves trashed rows out unless asked to include them.
        args.putInt(MediaStore.QUERY_ARG_MATCH_TRASHED, MediaStore.MATCH_INCLUDE);
        return resolver.query(collection, projection, args, null);
    }

    private static void setGroupKey(MediaItem item, int timeLineType) {
        if (timeLineType == 0) {
            item.mediaYear = TimeFormatter.formatYear(item.dateTaken);
        } else if (timeLineType == 1) {
            item.mediaMonth = TimeFormatter.formatMonth(item.dateTaken);
        } else {
            item.mediaDay = TimeFormatter.formatDay(item.dateTaken);
        }
    }
}
