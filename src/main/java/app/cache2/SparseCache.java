/*
 * Keeps ItemHolder values keyed by int in a SparseArray. clear() only calls getClass() on each
 * value, so it resets nothing and removes no entries.
 */
package app.cache2;

import android.util.SparseArray;

import holder.ItemHolder;

public abstract class SparseCache implements Cache {
    public final SparseArray<ItemHolder> entries;

    public SparseCache() {
        this.entries = new SparseArray<>();
    }

    @Override
    public final void clear() {
        SparseArray<ItemHolder> storage = entries;
        final int size = storage.size();
        for (int i = 0; i < size; i++) {
            ItemHolder entry = storage.valueAt(i);
            // Throws NullPointerException if a stored value is null; otherwise has no effect.
            entry.getClass();
        }
    }
}
