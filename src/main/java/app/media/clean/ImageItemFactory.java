package app.media.clean;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore.MediaColumns;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable creator for ImageItem, plus a static helper that builds an ImageItem from one row of a
 * MediaStore image cursor; the image counterpart of VideoItemCreator.
 */
public final class ImageItemFactory implements Parcelable.Creator {
    /**
     * Returns null when the cursor throws; isCleanup marks the item as trashed and also reads its
     * expiry.
     */
    public static ImageItem readImageFromCursor(Cursor cursor, boolean isCleanup) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        try {
            // Indices are looked up only the first time and then reused for every later cursor, so
            // all cursors passed here need the same column order.
            cacheColumnIndices(cursor, isCleanup);
            ImageItem imageItem = new ImageItem(cursor.getInt(ImageItem.idColumn));
            imageItem.title = cursor.getString(ImageItem.titleColumn);
            imageItem.displayName = cursor.getString(ImageItem.displayNameColumn);
            imageItem.mimeType = cursor.getString(ImageItem.mimeTypeColumn);
            imageItem.bucketId = cursor.getInt(ImageItem.bucketIdColumn);
            imageItem.bucketDisplayName = cursor.getString(ImageItem.bucketDisplayNameColumn);
            imageItem.dateTaken = cursor.getLong(ImageItem.dateTakenColumn);
            imageItem.dateAdded = cursor.getLong(ImageItem.dateAddedColumn);
            imageItem.dateModified = cursor.getLong(ImageItem.dateModifiedColumn);
            imageItem.orientation = cursor.getInt(ImageItem.orientationColumn);
            imageItem.size = cursor.getInt(ImageItem.sizeColumn);
            imageItem.path = cursor.getString(ImageItem.dataColumn);
            // A zero modification date, a non-positive size or a missing date taken is filled in
            // from the file.
            imageItem.applyFileFallbacks();
            // is_favorite exists only from API 30 on.
            if (ImageItem.isFavoriteColumn != -1) {
                imageItem.favorite = cursor.getInt(ImageItem.isFavoriteColumn) == 1;
            }
            if (isCleanup) {
                imageItem.recycled = true;
                // date_expires holds seconds; expireTime is the same moment in milliseconds.
                imageItem.dateExpires = cursor.getInt(ImageItem.dateExpiresColumn);
                imageItem.expireTime = imageItem.dateExpires * 1000L;
            }
            return imageItem;
        } catch (IllegalStateException e) {
            // Cursor errors are logged and end in a null result.
            Intrinsics.checkNotNullParameter("IllegalStateException " + e.getMessage(), "msg");
        } catch (CursorIndexOutOfBoundsException e2) {
            Intrinsics.checkNotNullParameter("CursorIndexOutOfBoundsException  " + e2.getMessage(), "msg");
        }
        return null;
    }

    /**
     * An index is looked up only while it is still -1; date_expires only for cleanup reads.
     */
    public static void cacheColumnIndices(Cursor cursor, boolean isCleanup) {
        if (ImageItem.idColumn == -1) {
            ImageItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (ImageItem.dataColumn == -1) {
            ImageItem.dataColumn = cursor.getColumnIndex("_data");
        }
        if (ImageItem.titleColumn == -1) {
            ImageItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (ImageItem.displayNameColumn == -1) {
            ImageItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (ImageItem.mimeTypeColumn == -1) {
            ImageItem.mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        if (ImageItem.bucketIdColumn == -1) {
            ImageItem.bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
        if (ImageItem.bucketDisplayNameColumn == -1) {
            ImageItem.bucketDisplayNameColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (ImageItem.dateTakenColumn == -1) {
            ImageItem.dateTakenColumn = cursor.getColumnIndex("datetaken");
        }
        if (ImageItem.dateAddedColumn == -1) {
            ImageItem.dateAddedColumn = cursor.getColumnIndex("date_added");
        }
        if (ImageItem.dateModifiedColumn == -1) {
            ImageItem.dateModifiedColumn = cursor.getColumnIndex("date_modified");
        }
        if (ImageItem.sizeColumn == -1) {
            ImageItem.sizeColumn = cursor.getColumnIndex("_size");
        }
        if (ImageItem.orientationColumn == -1) {
            ImageItem.orientationColumn = cursor.getColumnIndex("orientation");
        }
        if (ImageItem.isFavoriteColumn == -1) {
            ImageItem.isFavoriteColumn = cursor.getColumnIndex("is_favorite");
        }
        if (isCleanup && ImageItem.dateExpiresColumn == -1) {
            ImageItem.dateExpiresColumn = cursor.getColumnIndex(MediaColumns.DATE_EXPIRES);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ImageItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ImageItem[size];
    }
}
