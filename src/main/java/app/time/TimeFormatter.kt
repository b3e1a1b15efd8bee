package app.time

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The date texts the timeline groups and labels items by. They follow the current locale, which
 * is why the repository recomputes them after a language change.
 */
object TimeFormatter {
    // Items stay in the recycle bin this long before they are purged.
    private val RECYCLE_BIN_KEEP_MILLIS = TimeUnit.DAYS.toMillis(30)

    private fun format(skeleton: String, time: Long): String {
        val locale = Locale.getDefault()
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(Date(time))
    }

    /** The year, e.g. "2024": the year group key and the label of a featured item. */
    @JvmStatic
    fun formatYear(time: Long): String = format("y", time)

    /** The month with its year, e.g. "March 2024": the month group key. */
    @JvmStatic
    fun formatMonth(time: Long): String = format("yMMMM", time)

    /** The short month with its year, e.g. "Mar 2024", shown by the timeline's scroller. */
    @JvmStatic
    fun formatTimelineMonth(time: Long): String = format("yMMM", time)

    /** The day, e.g. "Mar 5, 2024": the day group key. */
    @JvmStatic
    fun formatDay(time: Long): String = format("yMMMd", time)

    /** The date, e.g. "Mar 5, 2024": the title of a date header and of the detail toolbar. */
    @JvmStatic
    fun formatTitle(time: Long): String = format("yMMMd", time)

    /** The time of day in the locale's 12 or 24 hour form, e.g. "14:32": the subtitle under it. */
    @JvmStatic
    fun formatSubtitle(time: Long): String = format("jm", time)

    /** Date and time, e.g. "Mar 5, 2024, 14:32": a detail title when the item has no name. */
    @JvmStatic
    fun formatDateTime(time: Long): String = format("yMMMdjm", time)

    /** A video's length in milliseconds as "m:ss", or "h:mm:ss" from an hour on, e.g. "3:07". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0L))
        val hours = seconds / 3600
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60)
        } else {
            String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
        }
    }

    /**
     * The recycle-bin cutoff: items moved to the bin (recycledDate) at or before it have expired
     * and are purged; later ones are still listed.
     */
    @JvmStatic
    fun timestamp(): Long = System.currentTimeMillis() - RECYCLE_BIN_KEEP_MILLIS
}
