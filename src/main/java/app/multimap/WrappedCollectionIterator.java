/*
 * Iterates one key's stored collection, captured at construction, and drops the key once a removal
 * leaves the collection empty. The key must already have a collection, or construction throws
 * NullPointerException.
 */
package app.multimap;

import java.util.Collection;
import java.util.Iterator;

public final class WrappedCollectionIterator implements Iterator {

  public final AbstractMultimap multimap;

  public final Object key;

  public final Collection collection;

  public final Iterator iterator;

  public WrappedCollectionIterator(
      AbstractMultimap multimap, Object key) {
    this.multimap = multimap;
    this.key = key;
    this.collection = (Collection) ((MapBackedMultimap) multimap).map.get(key);
    this.iterator = collection.iterator();
  }

  @Override
  public final boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public final Object next() {
    return iterator.next();
  }

  @Override
  public final void remove() {
    iterator.remove();
    // This matches WrappedList, which also drops a key as soon as its list becomes empty.
    if (collection.isEmpty()) {
      MapBackedMultimap wrappedMultimap = (MapBackedMultimap) multimap;
      wrappedMultimap.removeKey(key);
    }
  }
}
