package app.home

import androidx.collection.ArrayMap
import timeline.MultiSelector

suspend fun syncSelection(owner: HomeFragment) {
    // Rebuilds the per-group selection maps of the selector from its current timeline index
    val selector = owner.selectionViewModel.selector as MultiSelector
    val index = selector.index
    // A null index leaves the maps untouched and notifies no observer.
    if (index != null) {
        index.headersByGroup.values.forEach { groupItem ->
            val actualMediaItemsFromGroup =
                index.itemsByGroup[groupItem.groupKey(groupItem.groupMode)] ?: listOf()
            // Items are looked up with the group's own mode but stored under the selector's mode.
            // A null key skips the group.
            val headerKey = groupItem.groupKey(selector.groupingMode)
            headerKey?.let {
                selector.selectionsByKey[it] = groupItem
                selector.groupSelections.getOrPut(headerKey) { ArrayMap() }.apply {
                    // Cleared first so items gone from the group do not linger. Duplicate ids
                    // collapse to the last item.
                    clear()
                    putAll(actualMediaItemsFromGroup.associateBy { item -> item.id.toString() })
                }
            }
        }
        // The count is every item in the index, not the sum of the groups.
        selector.selectedCount = index.items.size
        selector.observers.forEach { it.onSuccess() }
    }
}
