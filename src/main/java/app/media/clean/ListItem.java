package app.media.clean;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One row of a gallery list: a media item, an album, a group header or a placeholder. Rows sort
 * newest first by dateModified.
 */
public abstract class ListItem implements Parcelable, Comparable {
    // Title shown for the row, e.g. in the viewer toolbar; null falls back to the date.
    public String displayTitle;
    // Label of the section the row belongs to, shown by the fast scroller.
    public String sectionKey;
    // Formatted date of the row, shown by date headers and date ranges.
    public String dateText;
    public long dateModified;

    public ListItem() {
    }

    public ListItem(final ListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        displayTitle = other.displayTitle;
        sectionKey = other.sectionKey;
        dateText = other.dateText;
        dateModified = other.dateModified;
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public ListItem(final Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        displayTitle = parcel.readString();
        sectionKey = parcel.readString();
        dateText = parcel.readString();
        dateModified = parcel.readLong();
    }

    public final String getKey() {
        return sectionKey;
    }

    /**
     * The key of the timeline group the row belongs to for a grouping mode; null for rows outside
     * the timeline groups.
     */
    public String groupKey(int mode) {
        return null;
    }

    /**
     * Newer rows come first; a negative result puts this row before other.
     */
    public int compareWith(ListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return Long.compare(other.dateModified, dateModified);
    }

    @Override
    public int compareTo(Object other) {
        return compareWith((ListItem) other);
    }

    @Override
    public int hashCode() {
        return (int) (dateModified ^ dateModified >>> 32);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(displayTitle);
        dest.writeString(sectionKey);
        dest.writeString(dateText);
        dest.writeLong(dateModified);
    }
}
