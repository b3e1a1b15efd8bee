/*
 * Models one entry in the gallery's album list: its kind in type, its folder path and name, and
 * live image and video counters held in AtomicIntegers. An album is built from a cover MediaItem,
 * from explicit values or from a Parcel, or copied from another album. Copies and clones get fresh
 * counters, so counting on one never shows in the other. getDisplayName maps special types and
 * known folders to string resources, equality and hashing go by type and total count, and ordering
 * uses ListItem first and then type.
 */
package app.media.clean;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.text.TextUtils;

import gallery.photos.quickpic.album.R;
import storage.StorageUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public class Album extends AlbumBase
{
    /**
     * The Parcelable framework rebuilds albums through this creator and the Parcel constructor, so
     * the write and read orders in this class must stay in step.
     */
    public static final AlbumCreator CREATOR = new AlbumCreator();
    public final int type;
    public String name;
    public String path;
    /**
     * The five-argument constructor stores the counters it is given, so the caller and the album
     * share them; the other constructors create new ones.
     */
    public final AtomicInteger imageCount;
    public final AtomicInteger videoCount;
    public boolean selected;
    public long lastModified;
    public boolean hidden;
    public long totalSize;
    // Pinned to the top of the album list.
    public boolean isTop;
    // Count shown by the "more albums" entry (type 5).
    public String countText;

    public Album(final Album other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        type = other.type;
        name = other.name;
        path = other.path;
        AtomicInteger value1 = other.imageCount;
        Intrinsics.checkNotNull(value1);
        int value2 = value1.intValue();
        this.imageCount = new AtomicInteger(value2);
        value1 = other.videoCount;
        Intrinsics.checkNotNull(value1);
        value2 = value1.intValue();
        this.videoCount = new AtomicInteger(value2);
    }

    @Override
    public final Object clone() {
        return new Album(this);
    }

    @Override
    public final int compareTo(Object other) {
        return compareWith((ListItem) other);
    }

    /**
     * Checks run in a fixed order and the first match wins: types 1, 2, 4 and 5 first, then the
     * screenshot and camera folders ahead of types 3, 6 and 8, then the internal storage root
     * ahead of type 18. For example, a type 3 album whose path is the camera path shows the camera
     * label. Type 18 with the literal name "null" shows the clean label, and otherwise the stored
     * name is returned, which may be null.
     */
    public final String getDisplayName(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String s;
        if (type == 1) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_album_top_all_images);
        } else if (type == 2) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_album_top_video);
        } else if (type == 4) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_action_recyclebin);
        } else if (type == 5) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_album_more_album);
        } else if (Intrinsics.areEqual(path, StorageUtils.screenshotPath)) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_album_top_screenshot);
        } else if (Intrinsics.areEqual(path, StorageUtils.cameraPath)) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_album_top_camera);
        } else if (type == 3) {
            Resources resources = context.getResources();
            s = resources.getString(R.string.cgallery_action_favorites);
        } else if (type == 6) {
            s = context.getResources().getString(R.string.fenvaro_recent);
        } else if (type == 8) {
            s = context.getResources().getString(R.string.cloud_share_private);
        } else if (TextUtils.equals(path, "/storage/emulated/0")) {
            s = context.getResources().getString(R.string.cgallery_sdcard);
        } else if (type == 18) {
            if (TextUtils.equals("null",name)){
                s = context.getResources().getString(R.string.cgallery_clean);
            }else{
                s = name;
            }
        } else{
            s = name;
        }
        return s;
    }

    @Override
    public final boolean equals(final Object other) {
        if (!(other instanceof Album)) {
            return false;
        } else {
            Album album = (Album) other;
            // Only the argument's type is tested against 5, and an argument of type 5 never
            // matches. Otherwise two albums are equal when their types and total counts agree, so
            // 3 images plus 1 video equals 1 image plus 3 videos.
            return album.type == 5 ? false : album.type == type && album.getTotalCount() == getTotalCount();
        }
    }

    @Override
    public final int hashCode() {
        // Only the sum of the counts enters the hash, which keeps it in line with equals, and a
        // null counter counts as zero. Example: type 1 with 3 images and 2 videos gives 31 + 3 + 2
        // = 36.
        int typeValue = type;
        int result = typeValue * 31;
        AtomicInteger counter = imageCount;
        result = result + (counter != null ? counter.get() : 0);
        counter = videoCount;
        return result + (counter != null ? counter.get() : 0);
    }

    @Override
    public final int compareWith(ListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Ties from the ListItem order are broken by type: types 2 and 5 give -3, so the type 2
        // album sorts first. A tied item that is not an album always ranks ahead.
        int value = super.compareWith(other);
        if (value == 0) {
            if (other instanceof Album) {
                value = type - ((Album) other).type;
            } else {
                value = 1;
            }
        }
        return value;
    }

    /**
     * checkNotNull throws if either counter is null, which only the five-argument constructor can
     * allow.
     */
    public final int getTotalCount() {
        AtomicInteger counter = imageCount;
        Intrinsics.checkNotNull(counter);
        int images = counter.get();
        counter = videoCount;
        Intrinsics.checkNotNull(counter);
        return images + counter.get();
    }

    @Override
    public final void writeToParcel(final Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(path);
        AtomicInteger counter = imageCount;
        Intrinsics.checkNotNull(counter);
        dest.writeInt(counter.intValue());
        counter = videoCount;
        Intrinsics.checkNotNull(counter);
        dest.writeInt(counter.intValue());
        // Parcel.writeByte stores the value as a full int, which is why the Parcel constructor
        // reads it back with readInt.
        dest.writeByte(selected ? (byte)1 : (byte)0);
    }

    public Album(int type, String name, String path, AtomicInteger imageCount, AtomicInteger videoCount) {
        super();
        this.type = type;
        this.name = name;
        this.path = path;
        this.imageCount = imageCount;
        this.videoCount = videoCount;
    }

    /**
     * The path is the parent folder of the cover's file: a cover at /a/b/c.jpg gives /a/b, and a
     * cover with no path leaves the path null. Both counters start at zero.
     */
    public Album(final MediaItem cover) {
        super(cover);
        Intrinsics.checkNotNullParameter(cover, "cover");
        this.type = cover.bucketId;
        this.name = cover.bucketDisplayName;
        String parent;
        if (cover.path != null) {
            parent = cover.path;
            Intrinsics.checkNotNull(parent);
            parent = (new File(parent)).getParent();
        } else {
            parent = null;
        }

        this.path = parent;
        this.imageCount = new AtomicInteger(0);
        this.videoCount = new AtomicInteger(0);
    }

    public Album(final Parcel parcel) {
        super(parcel);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        this.type = parcel.readInt();
        this.name = parcel.readString();
        this.path = parcel.readString();
        this.imageCount = new AtomicInteger(parcel.readInt());
        this.videoCount = new AtomicInteger(parcel.readInt());
        if (parcel.readInt() == 1) {
            this.selected = true;
        }
    }
}
