package app.util2

import app.media.clean.MediaItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one Triple. Its counts come from the inputs, not the merged list. With 3 current
 * and 2 selected items, it emits (sorted, 3, 2).
 */
class CombineSelectionCoroutine(
    completion: Continuation<*>?
) : suspend (FlowCollector<Triple<List<MediaItem>, Int, Int>>, List<MediaItem>, List<MediaItem>) -> Unit {
    override suspend fun invoke(sourceFlow: FlowCollector<Triple<List<MediaItem>, Int, Int>>, currentList: List<MediaItem>, selectedList: List<MediaItem>) {

    // Merge selected items with current items and sort them
    val sortedList = (selectedList + currentList)
        .sortedWith(MediaItem.COMPARATOR)

    // Sizes of the current and selected lists
    val itemsBeforeFirstSelected = currentList.size
    val itemsAfterLastSelected = selectedList.size

    // Emit the update
    sourceFlow.emit(
        Triple(
            sortedList,
            itemsBeforeFirstSelected,
            itemsAfterLastSelected
        )
    )

    }
}
