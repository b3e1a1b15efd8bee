package app.media.clean;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

/**
 * The list-row part of an album: its id and its cover item, whose bucket gives the id.
 */
public abstract class AlbumBase extends ListItem {
    public long albumId;
    // Null for the fixed albums, which show an icon instead.
    public MediaItem coverItem;

    public AlbumBase() {
    }

    public AlbumBase(final AlbumBase other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        albumId = other.albumId;
        coverItem = other.coverItem;
    }

    /**
     * The album takes the bucket id and the modification date of its cover.
     */
    public AlbumBase(final MediaItem cover) {
        Intrinsics.checkNotNullParameter(cover, "cover");
        albumId = cover.bucketId;
        coverItem = cover;
        dateModified = cover.dateModified;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public AlbumBase(final Parcel parcel) {
        super(parcel);
        albumId = parcel.readLong();
        coverItem = parcel.readParcelable(MediaItem.class.getClassLoader());
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + (int) (albumId ^ albumId >>> 32);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(albumId);
        dest.writeParcelable(coverItem, flags);
    }
}
