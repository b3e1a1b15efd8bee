package app.home

import app.group.GroupMap
import app.media.clean.MediaItem
import app.media.clean.MediaItem2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import timeline.MultiSelector

class SelectionSyncer(
    private val owner: HomeFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Rebuilds the per-group selection maps of the selector from its current timeline index
        val selector = owner.selectionViewModel.selector as MultiSelector
        val index = selector.index
        // A null index leaves the maps untouched and notifies no observer.
        if (index != null) {
            index.headersByGroup.values.forEach { groupItem ->
                groupItem as MediaItem2
                val actualMediaItemsFromGroup =
                    (index.mediaByGroup[groupItem.groupKey(groupItem.groupMode)] as List<MediaItem>?) ?: listOf()
                // Items are looked up with the group's own mode but stored under the selector's mode.
                // A null groupKey skips the group.
                val headerKey = groupItem.groupKey(selector.groupingMode)
                headerKey?.let {
                    selector.groupSelections.put(it, groupItem)
                    selector.selectionsByKey.getOrPut(headerKey) { GroupMap() }.apply {
                        // Cleared first so items gone from the group do not linger. Duplicate ids
                        // collapse to the last item.
                        clear()
                        putAll(actualMediaItemsFromGroup.associateBy { item -> item.id.toString() })
                    }
                }
            }
            // The count is every item in the index, not the sum of the groups.
            selector.selectedCount = index.media.size
            selector.observers.forEach { it.onStart() }
        }
    }
}
