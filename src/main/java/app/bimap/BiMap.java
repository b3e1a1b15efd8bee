package app.bimap;

import java.util.LinkedHashMap;

/**
 * A map that is kept one-to-one: forward maps keys to values and inverse maps each value back to
 * its key. Putting a key or a value that is already there drops its earlier pair.
 */
public final class BiMap {
    public final LinkedHashMap<Object, Object> forward = new LinkedHashMap<>();
    public final LinkedHashMap<Object, Object> inverse = new LinkedHashMap<>();

    public Object get(Object key) {
        return forward.get(key);
    }

    public void put(Object key, Object value) {
        remove(key);
        Object oldKey = inverse.remove(value);
        if (oldKey != null) {
            forward.remove(oldKey);
        }
        forward.put(key, value);
        inverse.put(value, key);
    }

    public Object remove(Object key) {
        if (!forward.containsKey(key)) {
            return null;
        }
        Object value = forward.remove(key);
        inverse.remove(value);
        return value;
    }

    public void clear() {
        forward.clear();
        inverse.clear();
    }
}
