/*
 * Map view of a multimap's key-to-list map. Lookups return WrappedList views that read the
 * multimap on every call, and removing a key detaches its stored list. clear and keySet act on the
 * multimap's own map, so changes made through this view show up in the multimap.
 */
package app.multimap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class AsMap extends AbstractMap {
  public final transient Map delegateMap;

  public final AbstractMultimap multimap;

  public AsMap(AbstractMultimap multimap, Map submap) {
    super();
    this.multimap = multimap;
    this.delegateMap = submap;
  }

  @Override
  public final void clear() {
    AbstractMultimap abstractMultimap = multimap;
    abstractMultimap.getClass();
    ((MapBackedMultimap) abstractMultimap).map.clear();
  }

  @Override
  public final boolean containsKey(Object key) {
    return delegateMap.containsKey(key);
  }

  @Override
  public final Set entrySet() {
    return new r.a_2(this, 3);
  }

  @Override
  public final boolean equals(Object other) {
    // Compares the backing map with other. Against another AsMap, whose get returns list views,
    // two views are equal when they hold the same keys with equal lists.
    return this == other || delegateMap.equals(other);
  }

  @Override
  public final Object get(Object key) {
    Collection collection = (Collection) delegateMap.get(key);
    Object obj;
    if (collection == null) {
      obj = null;
    } else {
      MapBackedMultimap multimap = (MapBackedMultimap) this.multimap;
      multimap.getClass();
      obj = new WrappedList(multimap, key);
    }
    return obj;
  }

  @Override
  public final int hashCode() {
    return delegateMap.hashCode();
  }

  @Override
  public final Set keySet() {
    AbstractMultimap abstractMultimap = this.multimap;
    abstractMultimap.getClass();
    return ((MapBackedMultimap) abstractMultimap).map.keySet();
  }

  @Override
  public final Object remove(Object key) {
    // Example: a key k holding [x, y] returns a new ArrayList [x, y]; the old list is emptied and
    // k is gone from the map, so views for k now see no list.
    Collection removed = (Collection) delegateMap.remove(key);
    if (removed == null) {
      return null;
    }
    ArrayListMultimap arrayListMultimap = (ArrayListMultimap) multimap;
    Collection collection = arrayListMultimap.createCollection();
    collection.addAll(removed);
    removed.clear();
    return collection;
  }

  @Override
  public final int size() {
    return delegateMap.size();
  }

  @Override
  public final String toString() {
    return delegateMap.toString();
  }
}
