package app.media.clean;

import java.util.Comparator;

/**
 * Orders media items newest first by date taken; items taken at the same moment go by id, higher
 * first. It takes Objects because the lists it sorts and searches hold their items as list rows.
 */
public final class DateComparator implements Comparator<Object> {

    @Override
    public int compare(Object firstItem, Object secondItem) {
        MediaItem first = (MediaItem) firstItem;
        MediaItem second = (MediaItem) secondItem;
        int result = Long.compare(second.dateTaken, first.dateTaken);
        return result != 0 ? result : Integer.compare(second.id, first.id);
    }
}
