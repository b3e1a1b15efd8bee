/*
 * Keeps HolderItem values keyed by int in a SparseArray. clear() resets each value's loaded flag
 * and adManager but leaves every entry in the array.
 */
package app.cache2;

import android.util.SparseArray;

import ads.AdsApplication;

import holder.HolderItem;

public abstract class HolderCache implements Cache {
    public final SparseArray<HolderItem> entries;

    public HolderCache() {
        this.entries = new SparseArray<>();
    }

    @Override
    public final void clear() {
        SparseArray<HolderItem> storage = entries;
        final int size = storage.size();
        for (int i = 0; i < size; i++) {
            HolderItem entry = storage.valueAt(i);
            // Every value must be an AdsApplication or this cast throws ClassCastException; a null
            // value throws NullPointerException on the field write.
            AdsApplication holder = (AdsApplication) entry;
            holder.loaded = false;
            holder.adManager = null;
        }
    }
}
