/*
 * Holds an int position and an untyped value together as a ListEntry.
 */
package app.album.select;

import app.data.ListEntry;

public final class IndexedValue implements ListEntry {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
