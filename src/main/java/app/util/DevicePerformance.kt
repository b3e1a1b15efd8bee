package app.util

import java.io.File
import java.io.FileFilter

/**
 * The device rating that the detail viewer computes once per process (see
 * DetailBaseFragment.onAttach): 0 for a slow device, 1 for a middle one, 2 for a fast one, -1 while
 * unknown. It picks the size multiplier of the page previews.
 */
object DevicePerformance {
    @JvmField
    var initialized = false

    @JvmField
    var level = -1

    /** Entries "cpu0", "cpu1", … of /sys/devices/system/cpu. */
    @JvmField
    val CPU_FILTER = FileFilter { file -> file.name.matches(Regex("cpu[0-9]+")) }

    /**
     * Reads a cpu range file such as /sys/devices/system/cpu/possible ("0-7") and returns the
     * number of cores it names, or -1 when it can't be read.
     */
    @JvmStatic
    fun readCpuCount(path: String): Int {
        return try {
            val text = File(path).readText().trim()
            if (text == "0") 1 else if (!text.startsWith("0-")) -1 else text.substring(2).toInt() + 1
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Parses the number that follows a key ending at [index] in [buffer], as in "cpu MHz : 1800.000"
     * of /proc/cpuinfo: skips to the first digit and reads the digits up to the next non-digit.
     */
    @JvmStatic
    fun parseValueAt(index: Int, buffer: ByteArray): Int {
        var i = index
        while (i < buffer.size && buffer[i].toInt() != 10) {
            if (Character.isDigit(buffer[i].toInt())) {
                val start = i
                while (i < buffer.size && Character.isDigit(buffer[i].toInt())) {
                    i++
                }
                return String(buffer, start, i - start).toInt()
            }
            i++
        }
        return -1
    }
}
