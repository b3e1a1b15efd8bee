package utils;

import java.util.Locale;

/**
 * Text helpers for a media item's details.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /**
     * A size in bytes as text in steps of 1024: 532 gives "532 B", 1228 "1.2 KB", 3565158 "3.4 MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.getDefault(), "%.1f %s", value, units[unit]);
    }
}
