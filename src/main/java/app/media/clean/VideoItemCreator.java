/*
 * Turns MediaStore video cursor rows into VideoItem objects and rebuilds VideoItems from Parcels.
 * readVideoFromCursor first caches column indices in VideoItem's static fields and then reads the
 * row at the cursor's current position into a new item. It fills gaps from the file and, for
 * cleanup reads, marks the item recycled with its expiry. Rows of excluded types and rows that
 * raise cursor errors come back as null, so callers must skip nulls.
 */
package app.media.clean;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore.MediaColumns;
import android.provider.MediaStore.Video;

import files.FileNames;

import kotlin.jvm.internal.Intrinsics;

public final class VideoItemCreator implements Parcelable.Creator {
    /**
     * The cursor must already be on a row. With isCleanup the result is marked recycled, and the
     * cursor must include the DATE_EXPIRES column.
     */
    public static VideoItem readVideoFromCursor(Cursor cursor, boolean isCleanup) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        try {
            cacheColumnIndices(cursor, isCleanup);
            // The mime type and display name are read first because they decide whether the rest
            // of the row is read at all.
            String stringColumn = cursor.getString(VideoItem.mimeTypeColumn);
            String stringColumn2 = cursor.getString(VideoItem.displayNameColumn);
            // MPEG program streams are left out
            if (!Intrinsics.areEqual("video/mp2p", stringColumn) && !Intrinsics.areEqual("mpg", FileNames.getExtension(stringColumn2))) {
                int idValue = cursor.getInt(VideoItem.idColumn);
                String stringColumn3 = cursor.getString(VideoItem.dataColumn);
                String titleValue = cursor.getString(VideoItem.titleColumn);
                int bucketIdValue = cursor.getInt(VideoItem.bucketIdColumn);
                String bucketNameValue = cursor.getString(VideoItem.bucketDisplayNameColumn);
                long longColumn = cursor.getLong(VideoItem.dateTakenColumn);
                long dateAddedValue = cursor.getLong(VideoItem.dateAddedColumn);
                long longColumn2 = cursor.getLong(VideoItem.dateModifiedColumn);
                int intColumn = cursor.getInt(VideoItem.sizeColumn);
                int widthValue = cursor.getInt(VideoItem.widthColumn);
                int heightValue = cursor.getInt(VideoItem.heightColumn);
                String resolutionValue = cursor.getString(VideoItem.resolutionColumn);
                long durationValue = cursor.getLong(VideoItem.durationColumn);
                VideoItem videoItem = new VideoItem(idValue);
                videoItem.title = titleValue;
                videoItem.displayName = stringColumn2;
                videoItem.mimeType = stringColumn;
                videoItem.bucketId = bucketIdValue;
                videoItem.bucketDisplayName = bucketNameValue;
                videoItem.dateTaken = longColumn;
                videoItem.dateAdded = dateAddedValue;
                videoItem.dateModified = longColumn2;
                videoItem.width = widthValue;
                videoItem.height = heightValue;
                videoItem.resolution = resolutionValue;
                if (Build.VERSION.SDK_INT < 29) {
                    double latitudeValue = cursor.getDouble(VideoItem.latitudeColumn);
                    double longitudeValue = cursor.getDouble(VideoItem.longitudeColumn);
                    videoItem.latitude = latitudeValue;
                    videoItem.longitude = longitudeValue;
                }
                videoItem.duration = durationValue;
                videoItem.size = intColumn;
                // The path is assigned before the fallbacks run, since they work from the file.
                videoItem.path = stringColumn3;
                // A zero modification date, a non-positive size or a missing date taken is filled
                // in from the file.
                videoItem.applyFileFallbacks();
                if (isCleanup) {
                    videoItem.recycled = true;
                    videoItem.dateExpires = cursor.getInt(VideoItem.dateExpiresColumn);
                    // DATE_EXPIRES is in seconds and expireTime in milliseconds: 86,400 becomes
                    // 86,400,000.
                    videoItem.expireTime = videoItem.dateExpires * 1000L;
                }
                return videoItem;
            }
            return null;
        } catch (IllegalStateException e) {
            Intrinsics.checkNotNullParameter("IllegalStateException " + e.getMessage(), "msg");
        } catch (CursorIndexOutOfBoundsException e2) {
            Intrinsics.checkNotNullParameter("CursorIndexOutOfBoundsException  " + e2.getMessage(), "msg");
        }
        return null;
    }

    /**
     * Each index is looked up once and then reused for every later cursor, so all cursors passed
     * here must share one column layout, such as VideoItem.PROJECTION_COLUMNS. A column missing
     * from a cursor stays at -1 and is looked up again on the next call.
     */
    public static void cacheColumnIndices(Cursor cursor, boolean isCleanup) {
        if (VideoItem.idColumn == -1) {
            VideoItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (VideoItem.titleColumn == -1) {
            VideoItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (VideoItem.displayNameColumn == -1) {
            VideoItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (VideoItem.mimeTypeColumn == -1) {
            VideoItem.mimeTypeColumn = cursor.getColumnIndex(Video.Media.MIME_TYPE);
        }
        if (VideoItem.dataColumn == -1) {
            VideoItem.dataColumn = cursor.getColumnIndex("_data");
        }
        if (VideoItem.bucketIdColumn == -1) {
            VideoItem.bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
        if (VideoItem.bucketDisplayNameColumn == -1) {
            VideoItem.bucketDisplayNameColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (VideoItem.dateTakenColumn == -1) {
            VideoItem.dateTakenColumn = cursor.getColumnIndex("datetaken");
        }
        if (VideoItem.dateAddedColumn == -1) {
            VideoItem.dateAddedColumn = cursor.getColumnIndex("date_added");
        }
        if (VideoItem.dateModifiedColumn == -1) {
            VideoItem.dateModifiedColumn = cursor.getColumnIndex("date_modified");
        }
        if (VideoItem.sizeColumn == -1) {
            VideoItem.sizeColumn = cursor.getColumnIndex("_size");
        }
        if (VideoItem.widthColumn == -1) {
            VideoItem.widthColumn = cursor.getColumnIndex("width");
        }
        if (VideoItem.heightColumn == -1) {
            VideoItem.heightColumn = cursor.getColumnIndex("height");
        }
        if (VideoItem.resolutionColumn == -1) {
            VideoItem.resolutionColumn = cursor.getColumnIndex("resolution");
        }
        if (VideoItem.durationColumn == -1) {
            VideoItem.durationColumn = cursor.getColumnIndex("duration");
        }
        // Location indices are cached only below API 29, the only case in which they are read.
        if (Build.VERSION.SDK_INT < 29) {
            if (VideoItem.latitudeColumn == -1) {
                VideoItem.latitudeColumn = cursor.getColumnIndex("latitude");
            }
            if (VideoItem.longitudeColumn == -1) {
                VideoItem.longitudeColumn = cursor.getColumnIndex("longitude");
            }
        }
        // The expiry index is looked up only for cleanup reads, which are the only ones that use
        // it.
        if (isCleanup && VideoItem.dateExpiresColumn == -1) {
            VideoItem.dateExpiresColumn = cursor.getColumnIndex(MediaColumns.DATE_EXPIRES);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The read order is set by VideoItem's Parcel constructor and must match writeToParcel.
        return new VideoItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoItem[size];
    }
}
