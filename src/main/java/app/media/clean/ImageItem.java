/*
 * Holds one MediaStore image and adds its EXIF orientation to the MediaItem fields. The static
 * column indices are shared with ImageItemFactory, which fills them on its first cursor read and
 * reuses them afterwards. PROJECTION_COLUMNS is built once, when the class loads, so the device's
 * storage mode and API level at that moment fix the set of columns. delete removes the MediaStore
 * row and then the file. getUri and getShareUri choose between an explicit file path, the
 * recycle-bin file and the MediaStore content URI.
 */
package app.media.clean;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.MediaColumns;

import androidx.core.content.FileProvider;

import com.bumptech.glide.signature.MediaStoreSignature;

import storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A MediaStore image that adds its EXIF orientation to MediaItem.
 */
public class ImageItem extends MediaItem
{
    /**
     * The ORIENTATION column. It counts toward equals, the Glide cache key and the parcel.
     */
    public int orientation;
    /**
     * Cursor column indices shared by every read; -1 means not yet looked up.
     */
    public static int idColumn = -1;
    public static int dataColumn = -1;
    public static int titleColumn = -1;
    public static int displayNameColumn = -1;
    public static int mimeTypeColumn = -1;
    public static int bucketIdColumn = -1;
    public static int bucketDisplayNameColumn = -1;
    public static int dateTakenColumn = -1;
    public static int dateAddedColumn = -1;
    public static int dateModifiedColumn = -1;
    public static int sizeColumn = -1;
    public static int dateExpiresColumn = -1;
    public static int isFavoriteColumn = -1;
    public static int orientationColumn = -1;
    public static final ImageItemFactory CREATOR = new ImageItemFactory();
    /**
     * Also lists `_data`, which toContentValues leaves out.
     */
    public static final String[] PROJECTION_COLUMNS;

    static {
        // date_expires is projected when MediaStore trash is supported, is_favorite from API 30.
        ArrayList<String> columns = CollectionsKt.arrayListOf(new String[] {ImageColumns._ID, ImageColumns.TITLE, ImageColumns.DISPLAY_NAME, ImageColumns.MIME_TYPE, ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.DATE_TAKEN, ImageColumns.DATE_ADDED, ImageColumns.DATE_MODIFIED, ImageColumns.ORIENTATION, ImageColumns.SIZE, ImageColumns.DATA});
        if (StorageUtils.isScopedStorage()) {
            columns.add(MediaColumns.DATE_EXPIRES);
        }
        if (Build.VERSION.SDK_INT >= 30) {
            columns.add(MediaColumns.IS_FAVORITE);
        }
        // The array is sized exactly, so toArray fills it and does not allocate another one.
        String[] cols = new String[columns.size()];
        columns.toArray(cols);
        PROJECTION_COLUMNS = cols;
    }

    public ImageItem(final int id) {
        super(id);
    }

    public ImageItem(final ImageItem other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        orientation = other.orientation;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public ImageItem(final Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.orientation = parcel.readInt();
    }

    /**
     * The row is deleted by id first, then the file. With no path, the result is true whenever the
     * resolver call did not throw, even if it deleted no rows. With a path, the result is false
     * only when the file exists and cannot be deleted. For example, if the resolver throws and the
     * file is already gone, the method returns true.
     */
    @Override
    public boolean delete(final ContentResolver resolver) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        int result = -1;
        try {
            result = resolver.delete(Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] {String.valueOf(id)});
        } catch (final Exception e) {
            Intrinsics.checkNotNull(e.getMessage());
        }
        // result is still -1 only when the resolver call threw.
        if (-1 == result) {
            Intrinsics.checkNotNullParameter("RemoteException 2 delete : " + path, "msg");
        }
        if (path == null) {
            return -1 != result;
        }
        final File imageFile = new File(path);
        if (imageFile.exists() && !imageFile.delete()) {
            Intrinsics.checkNotNullParameter("File.delete failed : " + path, "msg");
            return false;
        }
        return true;
    }

    @Override
    public Object clone() {
        return new ImageItem(this);
    }

    @Override
    public boolean equals(final Object other) {
        // An orientation mismatch with another ImageItem decides the result before
        // MediaItem.equals checks the class and the shared fields. hashCode stays the id, which
        // keeps it consistent with equals.
        if (other instanceof ImageItem && ((ImageItem) other).orientation != this.orientation) {
            return false;
        }
        return super.equals(other);
    }

    @Override
    public MediaItem copy() {
        return new ImageItem(this);
    }

    /**
     * `_data`, favourite and expiry are not written. bucket_id is written only when it is nonzero.
     * Because Math.abs(Integer.MIN_VALUE) stays negative, a bucketId of Integer.MIN_VALUE is also
     * skipped.
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(ImageColumns._ID, id);
        values.put(ImageColumns.TITLE, title);
        values.put(ImageColumns.DISPLAY_NAME, displayName);
        values.put(ImageColumns.MIME_TYPE, mimeType);
        if (Math.abs(bucketId) > 0) {
            values.put(ImageColumns.BUCKET_ID, bucketId);
        }
        values.put(ImageColumns.BUCKET_DISPLAY_NAME, bucketDisplayName);
        values.put(ImageColumns.DATE_TAKEN, dateTaken);
        values.put(ImageColumns.DATE_ADDED, dateAdded);
        values.put(ImageColumns.DATE_MODIFIED, dateModified);
        values.put(ImageColumns.ORIENTATION, orientation);
        values.put(ImageColumns.SIZE, size);
        return values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written after the MediaItem fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(orientation);
    }

    @Override
    public final MediaStoreSignature getCacheKey() {
        // Glide sees a new key when the MIME type, modification date or orientation changes. An
        // edited or rotated image is then reloaded instead of being served from cache.
        return new MediaStoreSignature(mimeType, dateModified, orientation);
    }

    @Override
    public final Uri getItemUri() {
        // The single item's URI, unlike getContentUri, which returns the whole image collection.
        return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    @Override
    public final Uri getContentUri() {
        Uri imageUri = Images.Media.EXTERNAL_CONTENT_URI;
        Intrinsics.checkNotNullExpressionValue(imageUri, "EXTERNAL_CONTENT_URI");
        return imageUri;
    }

    @Override
    public Uri getUri() {
        // The explicit file path wins. After that, a recycled item on non-scoped storage points at
        // its bin file. Either branch returns null when its path is null.
        if (useFilePath) {
            return filePath == null ? null : Uri.fromFile(new File(filePath));
        }
        // With scoped storage, a recycled image keeps its MediaStore URI.
        if (recycled && !StorageUtils.isScopedStorage()) {
            return recycleBinPath == null ? null : Uri.fromFile(new File(recycleBinPath));
        }
        return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }

    /**
     * Makes the same choice as getUri, but file paths go through the app's FileProvider (authority
     * is the package name plus ".fileprovider"). Receiving apps therefore get a content URI rather
     * than a raw file URI.
     */
    @Override
    public Uri getShareUri(final Context context) {
        if (useFilePath) {
            return filePath == null ? null : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
        }
        if (recycled && !StorageUtils.isScopedStorage()) {
            return recycleBinPath == null ? null : FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(recycleBinPath));
        }
        return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
}
