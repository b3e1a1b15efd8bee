package app.util2

import app.media.clean.ListItem
import app.media.clean.MediaItem
import app.media.clean.MediaItem2
import app.time.TimeFormatter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pairs the timeline's media with the timeline type (the grouping mode: year, month or day, as
 * MediaItem.groupKey takes it). The list gets its date sections here, where the mode first meets
 * it: each run of items with one key is led by a MediaItem2 header (as MediaGroupLoader.buildSections
 * makes them), so the adapter and TimelineIndex see headers followed by their items.
 */
class CombineSettingsCoroutine(
    completion: Continuation<*>?
) : suspend (FlowCollector<Pair<Triple<List<ListItem>, Int, Int>, Int>>, Triple<List<MediaItem>, Int, Int>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Triple<List<ListItem>, Int, Int>, Int>>, media: Triple<List<MediaItem>, Int, Int>, groupingMode: Int) {
        val sectioned = ArrayList<ListItem>()
        var header: MediaItem2? = null
        for (item in media.first) {
            val key = item.groupKey(groupingMode)
            if (header == null || key != header.groupKey(groupingMode)) {
                header = MediaItem2(item).apply {
                    title = TimeFormatter.formatTitle(item.dateTaken)
                    subtitle = TimeFormatter.formatSubtitle(item.dateTaken)
                    groupMode = groupingMode
                }
                sectioned.add(header)
            }
            header.itemCount++
            sectioned.add(item)
        }
        collector.emit(Pair(Triple(sectioned, media.second, media.third), groupingMode))
    }
}
