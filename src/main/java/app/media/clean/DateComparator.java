package app.media.clean;

import java.util.Comparator;

/**
 * Orders media newest first by date taken; items taken at the same moment go by id, higher first.
 */
public final class DateComparator implements Comparator<MediaItem> {

    @Override
    public int compare(MediaItem first, MediaItem second) {
        int result = Long.compare(second.dateTaken, first.dateTaken);
        return result != 0 ? result : Integer.compare(second.id, first.id);
    }
}
