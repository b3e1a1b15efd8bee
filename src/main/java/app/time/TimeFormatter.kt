package app.time

import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Dates of media items as the lists show them, and the age limit of the recycle bin.
 */
object TimeFormatter {
    // Items stay in the recycle bin for 30 days after they were moved there.
    private val RECYCLE_BIN_DAYS = TimeUnit.DAYS.toMillis(30)

    /**
     * The oldest recycledDate the recycle bin still keeps: 30 days before now.
     */
    @JvmStatic
    fun timestamp(): Long = System.currentTimeMillis() - RECYCLE_BIN_DAYS

    /**
     * The date of dateTaken (milliseconds) in the default locale's medium form, e.g. "Mar 5, 2024".
     */
    @JvmStatic
    fun formatTitle(dateTaken: Long): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(dateTaken))

    /**
     * The time of day of dateTaken (milliseconds) in the default locale's short form, e.g. "14:05".
     */
    @JvmStatic
    fun formatSubtitle(dateTaken: Long): String = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(dateTaken))
}
