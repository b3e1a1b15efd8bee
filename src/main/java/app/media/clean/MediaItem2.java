package app.media.clean;

import android.text.format.DateUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * The header of a timeline group (a year, month or day), built from the first item of the group.
 */
public final class MediaItem2 extends ListItem {
    public String title;
    public String subtitle;
    // 0 groups by year, 1 by month, any other value by day.
    public int groupMode;
    // Number of media items in the group.
    public int itemCount;
    public String mediaYear;
    public String mediaMonth;
    public String mediaDay;
    public String yearText;
    public String monthText;
    public boolean isToday;
    public boolean isYesterday;
    // Position of the header among the headers of the list.
    public int slot;

    /**
     * Takes the date and group keys of item; the texts the header shows are those keys, and today
     * and yesterday are told by the item's date taken.
     */
    public MediaItem2(final MediaItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        dateModified = item.dateModified;
        mediaYear = item.mediaYear;
        mediaMonth = item.mediaMonth;
        mediaDay = item.mediaDay;
        yearText = item.mediaYear;
        monthText = item.mediaMonth;
        dateText = item.mediaDay;
        isToday = DateUtils.isToday(item.dateTaken);
        isYesterday = DateUtils.isToday(item.dateTaken + DateUtils.DAY_IN_MILLIS);
    }

    /**
     * 0 is the year, 1 the month, any other mode the day, as for MediaItem.groupKey.
     */
    @Override
    public String groupKey(int mode) {
        if (mode == 0) {
            return mediaYear;
        }
        return mode == 1 ? mediaMonth : mediaDay;
    }

    /**
     * Headers show the same content when their mode, texts, count and day flags agree.
     */
    public final boolean contentEquals(final MediaItem2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        return groupMode == other.groupMode
                && itemCount == other.itemCount
                && isToday == other.isToday
                && isYesterday == other.isYesterday
                && Intrinsics.areEqual(title, other.title)
                && Intrinsics.areEqual(subtitle, other.subtitle)
                && Intrinsics.areEqual(dateText, other.dateText)
                && Intrinsics.areEqual(yearText, other.yearText)
                && Intrinsics.areEqual(monthText, other.monthText);
    }
}
