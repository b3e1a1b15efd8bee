/*
 * Keeps ItemView values keyed by int in a SparseArray. clear() only calls getClass() on each
 * value, so it resets nothing and removes no entries.
 */
package app.cache2;

import android.util.SparseArray;

import holder.ItemView;

public abstract class ItemCache implements Cache {
    public final SparseArray<ItemView> entries;

    public ItemCache() {
        this.entries = new SparseArray<>();
    }

    @Override
    public final void clear() {
        SparseArray<ItemView> storage = entries;
        int size = storage.size();
        for (int i = 0; i < size; i++) {
            ItemView entry = storage.valueAt(i);
            // Throws NullPointerException if a stored value is null; otherwise has no effect.
            entry.getClass();
        }
    }
}
