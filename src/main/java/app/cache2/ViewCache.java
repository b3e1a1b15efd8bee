/*
 * Keeps ViewGroupEntry values keyed by int in a SparseArray. clear() empties each entry's pending
 * collection, then goes through its attached map from container to AdResult in iteration order,
 * handling each pair. Entries themselves stay in the array.
 */
package app.cache2;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;

import ads.AdResult;

import holder.ViewGroupEntry;

public abstract class ViewCache implements Cache {
    public final SparseArray<ViewGroupEntry> entries;

    public ViewCache() {
        this.entries = new SparseArray<>();
    }

    @Override
    public final void clear() {
        SparseArray<ViewGroupEntry> storage = entries;
        final int size = storage.size();
        for (int i = 0; i < size; i++) {
            ViewGroupEntry entry = storage.valueAt(i);
            entry.pending.clear();
            LinkedHashMap<ViewGroup, AdResult> map = entry.attached;
            // Release every result before detaching its views from the container.
            for (Map.Entry<ViewGroup, AdResult> pair : map.entrySet()) {
                pair.getValue().release();
                pair.getKey().removeAllViews();
            }
            // Cleared only after the loop, because removing pairs while iterating entrySet() would
            // throw ConcurrentModificationException.
            map.clear();
        }
    }
}
