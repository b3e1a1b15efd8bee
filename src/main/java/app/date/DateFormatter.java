package app.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A time in milliseconds as text in a fixed pattern, e.g. "yyyy/MM/dd HH:mm:ss" for the info
 * panels of the detail screens or "'IMG_'yyyyMMdd_HHmmss" for a new picture's name.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
