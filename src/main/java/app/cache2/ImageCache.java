/*
 * Keeps ImageItem values keyed by int in a SparseArray. clear() drops each value's adLoader
 * reference but keeps the entries themselves in the array.
 */
package app.cache2;

import android.util.SparseArray;

import ads.loader.AdmobLoaderAdapter;

import holder.ImageItem;

public abstract class ImageCache implements Cache {
    public final SparseArray<ImageItem> entries;

    public ImageCache() {
        this.entries = new SparseArray<>();
    }

    @Override
    public final void clear() {
        SparseArray<ImageItem> storage = entries;
        final int size = storage.size();
        for (int i = 0; i < size; i++) {
            ImageItem entry = storage.valueAt(i);
            // Every value must be an AdmobLoaderAdapter or this cast throws ClassCastException; a
            // null value fails on the next line.
            AdmobLoaderAdapter loader = (AdmobLoaderAdapter) entry;
            loader.adLoader = null;
        }
    }
}
