package app.time;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Dates of media items as the lists show them, and the age limit of the recycle bin.
 */
public final class TimeFormatter {
    // Items stay in the recycle bin for 30 days after they were moved there.
    private static final long RECYCLE_BIN_MILLIS = TimeUnit.DAYS.toMillis(30);

    private TimeFormatter() {
    }

    /**
     * The oldest recycledDate the recycle bin still keeps: 30 days before now.
     */
    public static long timestamp() {
        return System.currentTimeMillis() - RECYCLE_BIN_MILLIS;
    }

    /**
     * The date of dateTaken (milliseconds) in the default locale's medium form, e.g. "Mar 5, 2024".
     */
    public static String formatTitle(long dateTaken) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(dateTaken));
    }

    /**
     * The time of day of dateTaken (milliseconds) in the default locale's short form, e.g. "14:05".
     */
    public static String formatSubtitle(long dateTaken) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(dateTaken));
    }
}
