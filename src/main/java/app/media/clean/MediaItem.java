package app.media.clean;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import app.data.db.MediaDao;

import com.bumptech.glide.signature.MediaStoreSignature;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

/**
 * A photo or video of the gallery. The fields named after MediaStore and database columns are the
 * columns of the ImageItem and VideoItem tables (`_id`, `_display_name`, `mime_type`, `_size`,
 * `_data`, `bucket_id`, `bucket_display_name`, `private`, `datetaken`, `date_added`,
 * `date_modified` and the rest under their own names); the others live only in memory.
 */
public abstract class MediaItem extends ListItem implements Deletable {
    /**
     * Newest first by date taken, then by id; the order of the "datetaken DESC, _id DESC" queries.
     */
    public static final DateComparator COMPARATOR = new DateComparator();
    /**
     * Highest id first; the order of the "_id DESC" queries that the sync tasks search.
     */
    public static final Comparator<MediaItem> ID_ORDER = new Comparator<MediaItem>() {
        @Override
        public int compare(MediaItem first, MediaItem second) {
            return Integer.compare(second.id, first.id);
        }
    };

    public int id;
    public String title;
    public String displayName;
    public String mimeType;
    public int width;
    public int height;
    public int size;
    // The `_data` column: the file path.
    public String path;
    public int bucketId;
    public String bucketDisplayName;
    public double latitude;
    public double longitude;
    public boolean favorite;
    // The `private` column.
    public boolean isPrivate;
    public String privatePath;
    public boolean recycled;
    public long recycledDate;
    public String recycleBinPath;
    public String address;
    public String admin;
    public String locality;
    public String thoroughfare;
    public String countryName;
    public int clickTimes;
    public String label;
    public long dateTaken;
    public long dateAdded;
    // Timeline group keys: year, month and day of dateTaken, and the timeline month.
    public String mediaYear;
    public String mediaMonth;
    public String mediaDay;
    public String mediaTimelineMonth;

    // Not stored in the database.
    public String filePath;
    public boolean useFilePath;
    public String trashFilePath;
    public boolean isTrashed;
    public boolean isHidden;
    public String hiddenPath;
    public boolean isSynced;
    // Seconds, from MediaStore's date_expires; expireTime is the same moment in milliseconds.
    public int dateExpires;
    public long expireTime;
    public double altitude;
    public float speed;
    public float bearing;
    public String caption;
    public String keywords;
    public String notes;
    public String titleExtra;
    public boolean giftSwitch;
    // Cleared when the item moves to another path.
    public Uri cachedUri;

    public MediaItem(final int id) {
        this.id = id;
    }

    /**
     * Copies every field of other.
     */
    public MediaItem(final MediaItem other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        id = other.id;
        title = other.title;
        displayName = other.displayName;
        mimeType = other.mimeType;
        width = other.width;
        height = other.height;
        size = other.size;
        path = other.path;
        bucketId = other.bucketId;
        bucketDisplayName = other.bucketDisplayName;
        latitude = other.latitude;
        longitude = other.longitude;
        favorite = other.favorite;
        isPrivate = other.isPrivate;
        privatePath = other.privatePath;
        recycled = other.recycled;
        recycledDate = other.recycledDate;
        recycleBinPath = other.recycleBinPath;
        address = other.address;
        admin = other.admin;
        locality = other.locality;
        thoroughfare = other.thoroughfare;
        countryName = other.countryName;
        clickTimes = other.clickTimes;
        label = other.label;
        dateTaken = other.dateTaken;
        dateAdded = other.dateAdded;
        mediaYear = other.mediaYear;
        mediaMonth = other.mediaMonth;
        mediaDay = other.mediaDay;
        mediaTimelineMonth = other.mediaTimelineMonth;
        filePath = other.filePath;
        useFilePath = other.useFilePath;
        trashFilePath = other.trashFilePath;
        isTrashed = other.isTrashed;
        isHidden = other.isHidden;
        hiddenPath = other.hiddenPath;
        isSynced = other.isSynced;
        dateExpires = other.dateExpires;
        expireTime = other.expireTime;
        altitude = other.altitude;
        speed = other.speed;
        bearing = other.bearing;
        caption = other.caption;
        keywords = other.keywords;
        notes = other.notes;
        titleExtra = other.titleExtra;
        giftSwitch = other.giftSwitch;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public MediaItem(final Parcel parcel) {
        super(parcel);
        id = parcel.readInt();
        title = parcel.readString();
        displayName = parcel.readString();
        mimeType = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
        size = parcel.readInt();
        path = parcel.readString();
        bucketId = parcel.readInt();
        bucketDisplayName = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        favorite = parcel.readByte() != 0;
        isPrivate = parcel.readByte() != 0;
        privatePath = parcel.readString();
        recycled = parcel.readByte() != 0;
        recycledDate = parcel.readLong();
        recycleBinPath = parcel.readString();
        address = parcel.readString();
        admin = parcel.readString();
        locality = parcel.readString();
        thoroughfare = parcel.readString();
        countryName = parcel.readString();
        clickTimes = parcel.readInt();
        label = parcel.readString();
        dateTaken = parcel.readLong();
        dateAdded = parcel.readLong();
        mediaYear = parcel.readString();
        mediaMonth = parcel.readString();
        mediaDay = parcel.readString();
        mediaTimelineMonth = parcel.readString();
        filePath = parcel.readString();
        useFilePath = parcel.readByte() != 0;
        trashFilePath = parcel.readString();
        isTrashed = parcel.readByte() != 0;
        isHidden = parcel.readByte() != 0;
        hiddenPath = parcel.readString();
        isSynced = parcel.readByte() != 0;
        dateExpires = parcel.readInt();
        expireTime = parcel.readLong();
        altitude = parcel.readDouble();
        speed = parcel.readFloat();
        bearing = parcel.readFloat();
        caption = parcel.readString();
        keywords = parcel.readString();
        notes = parcel.readString();
        titleExtra = parcel.readString();
        giftSwitch = parcel.readByte() != 0;
    }

    public abstract MediaItem copy();

    public abstract ContentValues toContentValues();

    public abstract MediaStoreSignature getCacheKey();

    public abstract Uri getItemUri();

    public abstract Uri getContentUri();

    public abstract Uri getUri();

    public abstract Uri getShareUri(Context context);

    /**
     * The fallbacks of a row read from MediaStore. When the file path is known, a zero
     * modification date or a non-positive size is taken from the file itself; the cast keeps only
     * the low 32 bits of the length, so files of 2 GiB or more get a wrapped size. A missing date
     * taken falls back to the modification date, scaled to 13 digits (milliseconds): a 10-digit
     * value 1700000000 becomes 1700000000000, and a zero date stays zero.
     */
    public final void applyFileFallbacks() {
        if (path != null) {
            File file = new File(path);
            if (dateModified == 0L && file.exists()) {
                dateModified = file.lastModified();
            }
            if (size <= 0) {
                size = (int) file.length();
            }
        }
        if (dateTaken <= 0L) {
            int length = 13 - String.valueOf(dateModified).length();
            if (length > 0) {
                dateTaken = (long) Math.pow(10.0, length) * dateModified;
            } else if (length == 0) {
                dateTaken = dateModified;
            }
        }
    }

    /**
     * The copy shown in memory and date cards.
     */
    public final MediaItem toUiItem() {
        return copy();
    }

    /**
     * The key of the item's timeline group: 0 is the year, 1 the month, any other mode the day.
     */
    @Override
    public String groupKey(int mode) {
        if (mode == 0) {
            return mediaYear;
        }
        return mode == 1 ? mediaMonth : mediaDay;
    }

    /**
     * Moves the file back from the recycle bin (or the private folder) to path, clears the bin
     * fields and drops the item's row, which MediaStore's sync writes again once the file is back
     * (the callers move its featured entry where the id changed). Returns false when there is no
     * bin file or the move fails.
     */
    public boolean restore(final ContentResolver resolver, final MediaDao dao) {
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Intrinsics.checkNotNullParameter(dao, "dao");
        if (recycleBinPath == null || path == null) {
            return false;
        }
        try {
            Files.move(new File(recycleBinPath).toPath(), new File(path).toPath());
        } catch (IOException e) {
            return false;
        }
        recycled = false;
        recycledDate = 0L;
        recycleBinPath = null;
        if (this instanceof ImageItem) {
            dao.deleteImage((ImageItem) this);
        } else if (this instanceof VideoItem) {
            dao.deleteVideo((VideoItem) this);
        }
        return true;
    }

    /**
     * Items are equal when they are of the same class and hold the same MediaStore values, favourite
     * flag and label.
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        MediaItem item = (MediaItem) other;
        return id == item.id
                && width == item.width
                && height == item.height
                && size == item.size
                && bucketId == item.bucketId
                && dateTaken == item.dateTaken
                && dateModified == item.dateModified
                && favorite == item.favorite
                && Intrinsics.areEqual(path, item.path)
                && Intrinsics.areEqual(title, item.title)
                && Intrinsics.areEqual(displayName, item.displayName)
                && Intrinsics.areEqual(mimeType, item.mimeType)
                && Intrinsics.areEqual(bucketDisplayName, item.bucketDisplayName)
                && Intrinsics.areEqual(label, item.label);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(displayName);
        dest.writeString(mimeType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(size);
        dest.writeString(path);
        dest.writeInt(bucketId);
        dest.writeString(bucketDisplayName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeByte(favorite ? (byte) 1 : (byte) 0);
        dest.writeByte(isPrivate ? (byte) 1 : (byte) 0);
        dest.writeString(privatePath);
        dest.writeByte(recycled ? (byte) 1 : (byte) 0);
        dest.writeLong(recycledDate);
        dest.writeString(recycleBinPath);
        dest.writeString(address);
        dest.writeString(admin);
        dest.writeString(locality);
        dest.writeString(thoroughfare);
        dest.writeString(countryName);
        dest.writeInt(clickTimes);
        dest.writeString(label);
        dest.writeLong(dateTaken);
        dest.writeLong(dateAdded);
        dest.writeString(mediaYear);
        dest.writeString(mediaMonth);
        dest.writeString(mediaDay);
        dest.writeString(mediaTimelineMonth);
        dest.writeString(filePath);
        dest.writeByte(useFilePath ? (byte) 1 : (byte) 0);
        dest.writeString(trashFilePath);
        dest.writeByte(isTrashed ? (byte) 1 : (byte) 0);
        dest.writeByte(isHidden ? (byte) 1 : (byte) 0);
        dest.writeString(hiddenPath);
        dest.writeByte(isSynced ? (byte) 1 : (byte) 0);
        dest.writeInt(dateExpires);
        dest.writeLong(expireTime);
        dest.writeDouble(altitude);
        dest.writeFloat(speed);
        dest.writeFloat(bearing);
        dest.writeString(caption);
        dest.writeString(keywords);
        dest.writeString(notes);
        dest.writeString(titleExtra);
        dest.writeByte(giftSwitch ? (byte) 1 : (byte) 0);
    }
}
