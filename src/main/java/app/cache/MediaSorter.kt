package app.cache

import app.media.clean.MediaItem
import app.media.clean.VideoItem

/**
 * Orders an album's list as the sort dialog set it (SortSettings' codes): mode 1 name, 2 size,
 * 3 date taken, 4 length; order 1 ascending, 2 descending. Rows that are no media (a header, a
 * placeholder) keep their places; the media rows are sorted among the places media held.
 */
object MediaSorter {
    @JvmStatic
    fun <T> sort(sortMode: Int, sortOrder: Int, items: List<T>): MutableList<T> {
        val ascending: Comparator<MediaItem> = when (sortMode) {
            1 -> compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName ?: it.title ?: "" }
            2 -> compareBy { it.size }
            4 -> compareBy { (it as? VideoItem)?.duration ?: 0L }
            else -> compareBy<MediaItem> { it.dateTaken }.thenBy { it.id }
        }
        val order = if (sortOrder == 1) ascending else ascending.reversed()
        val result = items.toMutableList()
        val places = result.indices.filter { result[it] is MediaItem }
        val sorted = places.map { result[it] as MediaItem }.sortedWith(order)
        places.forEachIndexed { i, place ->
            @Suppress("UNCHECKED_CAST")
            result[place] = sorted[i] as T
        }
        return result
    }
}
