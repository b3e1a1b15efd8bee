package app.util2

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Pairs the timeline's media Triple with the timeline type (day, month or year grouping). */
class CombineSettingsCoroutine(
    completion: Continuation<*>?
) : suspend (FlowCollector<Pair<Triple<List<MediaItem>, Int, Int>, Int>>, Triple<List<MediaItem>, Int, Int>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<Triple<List<MediaItem>, Int, Int>, Int>>, media: Triple<List<MediaItem>, Int, Int>, groupingMode: Int) {
        collector.emit(Pair(media, groupingMode))
    }
}
