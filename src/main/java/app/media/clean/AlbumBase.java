package app.media.clean;

import android.os.Parcel;

import kotlin.jvm.internal.Intrinsics;

/**
 * The list-row part of an album: its id, taken from the bucket of its cover item.
 */
public abstract class AlbumBase extends ListItem {
    public long albumId;

    public AlbumBase() {
    }

    public AlbumBase(final AlbumBase other) {
        super(other);
        Intrinsics.checkNotNullParameter(other, "other");
        albumId = other.albumId;
    }

    /**
     * The album takes the bucket id and the modification date of its cover.
     */
    public AlbumBase(final MediaItem cover) {
        Intrinsics.checkNotNullParameter(cover, "cover");
        albumId = cover.bucketId;
        dateModified = cover.dateModified;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public AlbumBase(final Parcel parcel) {
        super(parcel);
        albumId = parcel.readLong();
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + (int) (albumId ^ albumId >>> 32);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(albumId);
    }
}
