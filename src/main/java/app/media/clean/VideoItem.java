/*
 * Describes one MediaStore video, adding duration and resolution to MediaItem. VideoItemCreator
 * reads items from a cursor using the shared column indices and the projection declared here. The
 * Parcel constructor and writeToParcel carry items between components. Items resolve to MediaStore
 * content URIs or, for file-path and recycle-bin items, to file or FileProvider URIs. delete
 * removes both the row and the file, and getCacheKey gives Glide a key that changes with the
 * modification date.
 */
package app.media.clean;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.VideoColumns;

import androidx.core.content.FileProvider;

import com.bumptech.glide.signature.MediaStoreSignature;

import storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class VideoItem extends MediaItem
{
    public long duration;
    public String resolution;
    public MediaStoreSignature mCacheKey;
    /**
     * These column indices are shared by every VideoItem, and -1 means not looked up yet.
     * VideoItemCreator.cacheColumnIndices fills them from the first cursor that has each column
     * and reuses them after that.
     */
    public static int idColumn = -1;
    public static int dataColumn = -1;
    public static  int titleColumn = -1;
    public static int displayNameColumn = -1;
    public static int mimeTypeColumn = -1;
    public static int bucketIdColumn = -1;
    public static int bucketDisplayNameColumn = -1;
    public static int dateTakenColumn = -1;
    public static int dateAddedColumn = -1;
    public static int dateModifiedColumn = -1;
    public static int sizeColumn = -1;
    public static int widthColumn = -1;
    public static int heightColumn = -1;
    public static int resolutionColumn = -1;
    public static  int durationColumn = -1;
    public static int latitudeColumn = -1;
    public static int longitudeColumn = -1;
    public static int dateExpiresColumn = -1;
    public static int isFavoriteColumn = -1;
    public static final VideoItemCreator CREATOR = new VideoItemCreator();
    public static final String[] PROJECTION_COLUMNS;

    static {
        // There are fifteen base columns. Under scoped storage DATE_EXPIRES is added; otherwise
        // latitude and longitude are added below API 29.
        ArrayList<String> columns = CollectionsKt.arrayListOf(new String[] {ImageColumns._ID, VideoColumns.TITLE, VideoColumns.DISPLAY_NAME, VideoColumns.MIME_TYPE, VideoColumns.BUCKET_ID, VideoColumns.BUCKET_DISPLAY_NAME, VideoColumns.DATE_TAKEN, VideoColumns.DATE_ADDED, VideoColumns.DATE_MODIFIED, VideoColumns.WIDTH, VideoColumns.HEIGHT, VideoColumns.RESOLUTION, VideoColumns.DURATION, VideoColumns.SIZE, VideoColumns.DATA});
        if (StorageUtils.isScopedStorage()) {
            columns.add(MediaColumns.DATE_EXPIRES);
            String[] cols = new String[columns.size()];
            columns.toArray(cols);
            PROJECTION_COLUMNS = cols;
        } else {
            if (Build.VERSION.SDK_INT < 29) {
                columns.add(VideoColumns.LATITUDE);
                columns.add(VideoColumns.LONGITUDE);
            }
            String[] cols = new String[columns.size()];
            columns.toArray(cols);
            PROJECTION_COLUMNS = cols;
        }
    }

    /**
     * Copies duration and resolution on top of MediaItem's copy; mCacheKey is not carried over and
     * is rebuilt on demand.
     */
    public VideoItem(final VideoItem other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        duration = other.duration;
        resolution = other.resolution;
    }

    @Override
    public boolean delete(final ContentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        int result = -1;
        Uri baseUri = Video.Media.EXTERNAL_CONTENT_URI;
        try {
            // Removes the MediaStore row by id. Any exception is swallowed and leaves result at
            // -1. The file step below runs regardless, and only it decides the return value: true
            // when the file is gone or never existed.
            result = resolver.delete(baseUri, "_id=?", new String[] {String.valueOf(id)});
        } catch (final Exception e) {
            Intrinsics.checkNotNull(e.getMessage());
        }
        if (-1 == result) {
            Intrinsics.checkNotNullParameter("RemoteException 2 delete : " + path, "msg");
        }
        final File videoFile = new File(path);
        if (videoFile.exists() && !videoFile.delete()) {
            Intrinsics.checkNotNullParameter("File.delete failed : " + path, "msg");
            return false;
        }
        return true;
    }

    @Override
    public final Object clone() {
        return new VideoItem(this);
    }

    @Override
    public final boolean equals(final Object other) {
        // Two videos with different durations are unequal. Otherwise MediaItem's equality decides,
        // and it also handles arguments that are not videos.
        if (other instanceof VideoItem && ((VideoItem) other).duration != this.duration){
            return false;
        }
        return super.equals(other);
    }

    @Override
    public final MediaItem copy() {
        return new VideoItem(this);
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ImageColumns._ID, id);
        values.put(VideoColumns.TITLE, title);
        values.put(VideoColumns.DISPLAY_NAME, displayName);
        values.put(VideoColumns.MIME_TYPE, mimeType);
        // With a bucketId of 0 no bucket column is written and the _id put above is removed, so
        // the values carry no id.
        if (Math.abs(bucketId) > 0) {
            values.put(VideoColumns.BUCKET_ID, bucketId);
        } else {
            values.remove(ImageColumns._ID);
        }
        values.put(VideoColumns.BUCKET_DISPLAY_NAME, bucketDisplayName);
        values.put(VideoColumns.DATE_TAKEN, dateTaken);
        values.put(VideoColumns.DATE_ADDED, dateAdded);
        values.put(VideoColumns.DATE_MODIFIED, dateModified);
        values.put(VideoColumns.WIDTH, width);
        values.put(VideoColumns.HEIGHT, height);
        values.put(VideoColumns.RESOLUTION, resolution);
        // Location is written only below API 29, the same condition under which VideoItemCreator
        // reads it.
        if (Build.VERSION.SDK_INT < 29) {
            values.put(VideoColumns.LATITUDE, latitude);
            values.put(VideoColumns.LONGITUDE, longitude);
        }
        values.put(VideoColumns.DURATION, duration);
        values.put(VideoColumns.SIZE, size);
        return values;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the MediaItem fields and read back in the same order by the Parcel
        // constructor.
        dest.writeLong(duration);
        dest.writeString(resolution);
    }

    @Override
    public final MediaStoreSignature getCacheKey() {
        if (this.mCacheKey != null) {
            this.mCacheKey = null;
        }

        // Each call builds a new signature from the mime type and modification date, with
        // orientation 0, so Glide's cached images for this video are refreshed once dateModified
        // changes.
        return this.mCacheKey = new MediaStoreSignature(mimeType, dateModified, 0);
    }

    public VideoItem(final Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.duration = parcel.readLong();
        this.resolution = parcel.readString();
    }

    @Override
    public final Uri getItemUri() {
        Uri videoUri = Video.Media.EXTERNAL_CONTENT_URI;
        return Uri.withAppendedPath(videoUri, String.valueOf(id));
    }

    @Override
    public final Uri getContentUri() {
        Uri videoUri = Video.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(videoUri, "EXTERNAL_CONTENT_URI");
        return videoUri;
    }

    @Override
    public Uri getUri() {
        Uri videoUri = null;
        // useFilePath takes priority over recycled. A recycled item under scoped storage keeps its
        // MediaStore content URI, and otherwise its recycle-bin file is used. A null path in the
        // chosen branch gives null.
        if (useFilePath) {
            if (filePath == null){
                return videoUri;
            }
            videoUri = Uri.fromFile(new File(filePath));
        } else if (recycled) {
            if (StorageUtils.isScopedStorage()) {
                videoUri = Video.Media.EXTERNAL_CONTENT_URI;
                videoUri = Uri.withAppendedPath(videoUri, String.valueOf(id));
            } else {
                if (recycleBinPath == null){
                    return videoUri;
                }
                videoUri = Uri.fromFile(new File(recycleBinPath));
            }
        } else {
            videoUri = Video.Media.EXTERNAL_CONTENT_URI;
            videoUri = Uri.withAppendedPath(videoUri, String.valueOf(id));
        }
        return videoUri;
    }

    @Override
    public Uri getShareUri(final Context context) {
        Uri videoUri = null;
        if (useFilePath) {
            if (filePath == null){
                return videoUri;
            }
            // Paths are wrapped by FileProvider because file URIs cannot be passed to other apps
            // by apps targeting API 24 or later.
            videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        } else if (recycled) {
            if (StorageUtils.isScopedStorage()) {
                videoUri = Video.Media.EXTERNAL_CONTENT_URI;
                videoUri = Uri.withAppendedPath(videoUri, String.valueOf(id));
            } else {
                if (recycleBinPath == null){
                    return videoUri;
                }
                videoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(recycleBinPath));
            }
        } else {
            videoUri = Video.Media.EXTERNAL_CONTENT_URI;
            videoUri = Uri.withAppendedPath(videoUri, String.valueOf(id));
        }
        return videoUri;
    }

    public VideoItem(final int id) {
        super(id);
    }
}
