/*
 * An ArrayMap that remembers its hash code until the next change. Each overridden mutator zeroes
 * the cached value before delegating, and hashCode recomputes it on demand.
 */
package stream.util;

import collection.ArrayMap;
import collection.SimpleArrayMap;

public final class CachedHashArrayMap extends ArrayMap {
    /**
     * 0 means not computed, so a map whose real hash is 0 is recomputed on every call.
     */
    public int cachedHash;

    @Override
    public final void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public final int hashCode() {
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public final void putAll(SimpleArrayMap simpleArrayMap) {
        cachedHash = 0;
        super.putAll(simpleArrayMap);
    }

    @Override
    public final Object removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public final Object setValueAt(int index, Object value) {
        cachedHash = 0;
        return super.setValueAt(index, value);
    }

    @Override
    public final Object put(Object key, Object value) {
        cachedHash = 0;
        return super.put(key, value);
    }

    protected CachedHashArrayMap() {
        super(null);
    }
}
