/*
 * Tracks a multi-selection of timeline media, grouped under the key each item yields for the
 * current grouping mode. Per-key maps from item id string to item hold the selections,
 * selectedCount keeps a running total, and groupSelections links each key to its group header
 * item. Single-item and whole-group select and deselect update these three structures together,
 * then notify every registered SuccessListener: onResult for one item, onSuccess when a header's
 * fully-selected state changes, onProgress for a row range, and onFinish on clear. The
 * TimelineIndex in index must be set for selectGroup to act and for header lookups and row ranges.
 */
package timeline;

import android.util.Range;

import androidx.lifecycle.Lifecycle;

import gallery.photos.quickpic.album.ui.photos.TimelineMultiSelector$addGroupSelectionObserver$1;

import app.bimap.BiMap;
import app.callback2.BottomBarEvent;
import app.callback2.Selector;
import app.callback2.SuccessListener;
import app.group.GroupMap;
import app.media.clean.MediaItem;
import app.media.clean.MediaItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MultiSelector implements Selector {

    /**
     * Listeners are notified in the order they were added.
     */
    public final ArrayList<SuccessListener> observers = new ArrayList<>();
    public final BiMap groupSelections = new BiMap();
    /**
     * Group key to a GroupMap of String.valueOf(item id) to item; the LinkedHashMap keeps keys in
     * first-insertion order, and a group emptied by deselect stays here as an empty map.
     */
    public final LinkedHashMap<String, GroupMap> selectionsByKey = new LinkedHashMap<>();
    /**
     * Sum of all group sizes, adjusted step by step by each operation rather than recounted.
     */
    public int selectedCount;
    public TimelineIndex index;

    /**
     * Passed to groupKey by every lookup here, so items and headers are keyed consistently.
     */
    public int groupingMode = 2;

    /**
     * Builds a new list on each call by concatenating each group's items, with groups in
     * key-insertion order.
     */
    public final ArrayList getSelectedItems() {
        ArrayList list = new ArrayList<>();
        for (Map.Entry<String, GroupMap> entry : selectionsByKey.entrySet()) {
            GroupMap value = entry.getValue();
            list.addAll(value.values());
        }
        return list;
    }

    /**
     * Replaces the group's selection with every media item the index lists for this header.
     * Members are found under the header's own groupMode key but stored under the key for
     * getGroupingMode(). With a null index or null key nothing changes. For a group with 3 of 5
     * selected, 3 is subtracted, 5 added, so selectedCount rises by 2.
     */
    public final void selectGroup(MediaItem2 groupItem) {
        TimelineIndex index = this.index;
        if (index != null) {
            String groupName = groupItem.groupKey(groupItem.groupMode);
            List mediaItems = (List) index.mediaByGroup.get(groupName);
            if (mediaItems == null) {
                mediaItems = Collections.emptyList();
            }
            String groupKey = groupItem.groupKey(getGroupingMode());
            if (groupKey != null) {
                getGroupingMode().intValue();
                GroupMap group = selectionsByKey.get(groupKey);
                if (group == null) {
                    group = new GroupMap();
                    selectionsByKey.put(groupKey, group);
                }
                // Subtracting before the clear keeps re-selecting a partly selected group from
                // counting its items twice.
                selectedCount -= group.size();
                group.clear();
                // Keys use the same id-string form that select, isSelected and deselect look up.
                Map byId = new LinkedHashMap<>();
                for (Object media : mediaItems) {
                    byId.put(String.valueOf(((MediaItem) media).id), media);
                }
                group.putAll(byId);
                selectedCount = mediaItems.size() + selectedCount;
                groupSelections.put(groupKey, groupItem);
                TimelineIndex currentIndex = this.index;
                if (currentIndex != null) {
                    // The range runs from the header's row to header + 1 + itemCount, so a header
                    // at row 10 with 4 items gives 10 to 15, which the adapter redraws as rows 10
                    // to 14.
                    Range<Integer> range = currentIndex.getGroupRange(groupItem);
                    for (SuccessListener observer : observers) {
                        observer.onProgress(range.getLower(), range.getUpper(), BottomBarEvent.Selected);
                    }
                }
            }
        }
    }

    /**
     * True only when the stored count equals the header's itemCount; a partial group or a key
     * never selected gives false.
     */
    public final boolean isGroupSelected(MediaItem2 groupItem) {
        GroupMap group = selectionsByKey.get(groupItem.groupKey(getGroupingMode()));
        return group != null && group.size() == groupItem.itemCount;
    }

    public final void addObserver(Lifecycle lifecycle, SuccessListener observer) {
        observers.add(observer);
        lifecycle.addObserver(new TimelineMultiSelector$addGroupSelectionObserver$1(this, observer));
    }

    /**
     * Needs no index: it only checks for the id string inside the item's group map.
     */
    public final boolean isSelected(MediaItem item) {
        String groupKey = item.groupKey(getGroupingMode());
        if (groupKey != null) {
            GroupMap group = selectionsByKey.get(groupKey);
            if (group != null) {
                return group.containsKey(String.valueOf(item.id));
            }
        }
        return false;
    }

    /**
     * True while anything is selected.
     */
    public final boolean isSelectable() {
        return selectedCount > 0;
    }

    public final Integer getGroupingMode() {
        return groupingMode;
    }

    /**
     * The group size is read before removal so the fully-selected test compares the old size with
     * itemCount. With itemCount 4, an old size of 4 also sends the header onSuccess Deselected; an
     * old size of 3 sends only onResult. When the group becomes empty its header link is dropped,
     * so a later select looks the header up again.
     */
    public final void deselect(MediaItem item) {
        String groupKey = item.groupKey(getGroupingMode());
        if (groupKey != null) {
            GroupMap group = selectionsByKey.get(groupKey);
            if (group != null && group.containsKey(String.valueOf(item.id))) {
                GroupMap sizedGroup = selectionsByKey.get(groupKey);
                Integer groupSize = sizedGroup != null ? Integer.valueOf(sizedGroup.size()) : null;
                GroupMap removeFrom = selectionsByKey.get(groupKey);
                if (removeFrom != null) {
                    removeFrom.remove(String.valueOf(item.id));
                }
                selectedCount -= 1;
                for (SuccessListener observer : observers) {
                    observer.onResult(item, BottomBarEvent.Deselected);
                }
                MediaItem2 groupItem = (MediaItem2) groupSelections.get(groupKey);
                if (groupItem != null) {
                    // The group was fully selected before this item was removed
                    if (groupSize != null && groupSize.intValue() == groupItem.itemCount) {
                        for (SuccessListener observer : observers) {
                            observer.onSuccess(groupItem, BottomBarEvent.Deselected);
                        }
                    }
                }
                GroupMap remaining = selectionsByKey.get(groupKey);
                if (remaining != null && remaining.size() == 0) {
                    groupSelections.remove(groupKey);
                }
            }
        }
    }

    /**
     * Finds the key through the BiMap's inverse map and removes both directions; a header that was
     * never linked leaves everything unchanged. The whole GroupMap is then removed from
     * selectionsByKey and its size taken off selectedCount.
     */
    public final void deselectGroup(MediaItem2 groupItem) {
        Object groupKey = null;
        Map inverse = groupSelections.inverse;
        if (inverse.containsKey(groupItem)) {
            groupKey = inverse.remove(groupItem);
            groupSelections.forward.remove(groupKey);
        }
        String key = (String) groupKey;
        if (key != null) {
            GroupMap group = selectionsByKey.remove(key);
            selectedCount -= group != null ? group.size() : 0;
            if (group != null) {
                group.clear();
            }
            TimelineIndex index = this.index;
            if (index != null) {
                Range<Integer> range = index.getGroupRange(groupItem);
                for (SuccessListener observer : observers) {
                    observer.onProgress(range.getLower() - 1, range.getUpper(), BottomBarEvent.Deselected);
                }
            }
        }
    }

    /**
     * An id already in the group is ignored, so the count and the notifications happen once per
     * item. The first selection in a group links its key to the header from index.headersByGroup.
     * Once the group size reaches the header's itemCount, the header gets onSuccess Selected.
     */
    public final void select(MediaItem item) {
        String groupKey = item.groupKey(getGroupingMode());
        if (groupKey != null) {
            GroupMap group = selectionsByKey.get(groupKey);
            if (group == null) {
                group = new GroupMap();
                selectionsByKey.put(groupKey, group);
            }
            if (!group.containsKey(String.valueOf(item.id))) {
                group.put(String.valueOf(item.id), item);
                selectedCount += 1;
                for (SuccessListener observer : observers) {
                    observer.onResult(item, BottomBarEvent.Selected);
                }
                Object groupItem = groupSelections.get(groupKey);
                if (groupItem == null) {
                    TimelineIndex index = this.index;
                    if (index != null) {
                        int mode = getGroupingMode().intValue();
                        groupItem = (MediaItem2) index.headersByGroup.get(item.groupKey(mode));
                    } else {
                        groupItem = null;
                    }
                    // The stored header can be null when index is unset or has no header for the
                    // key; the lookup then repeats on the next select.
                    groupSelections.put(groupKey, groupItem);
                }
                MediaItem2 header = (MediaItem2) groupItem;
                if (header != null && header.itemCount == group.size()) {
                    for (SuccessListener observer : observers) {
                        observer.onSuccess(header, BottomBarEvent.Selected);
                    }
                }
            }
        }
    }

    /**
     * Resets the count and both maps; with notify false no listener is told, as when a drag
     * selection starts a fresh selection.
     */
    public final void clear(boolean notify) {
        selectedCount = 0;
        groupSelections.clear();
        selectionsByKey.clear();
        if (notify) {
            for (SuccessListener observer : observers) {
                observer.onFinish();
            }
        }
    }

}
