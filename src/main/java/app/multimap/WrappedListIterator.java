/*
 * ListIterator over one key's stored list that keeps the multimap's map in step with it. Removing
 * the last element drops the key from the map. A later add on a dropped key stores a fresh list
 * and continues on it, so removing and then adding still works. The key must have a list when the
 * iterator is created.
 */
package app.multimap;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public final class WrappedListIterator implements ListIterator {
  public final Object key;

  public final MapBackedMultimap owner;

  public List list;

  public ListIterator listIterator;

  public WrappedListIterator(
      MapBackedMultimap owner, Object key, int index) {
    this.owner = owner;
    this.key = key;
    // Throws NullPointerException at once when the key has no list, so callers must check that the
    // key is present first.
    this.list = Objects.requireNonNull((List) owner.map.get(key));
    this.listIterator = this.list.listIterator(index);
  }

  public WrappedListIterator(MapBackedMultimap owner, Object key) {
    this.owner = owner;
    this.key = key;
    this.list = Objects.requireNonNull((List) owner.map.get(key));
    this.listIterator = this.list.listIterator();
  }

  @Override
  public final void add(Object o) {
    AbstractMultimap abstractMultimap = owner;
    Map map = abstractMultimap.map;
    Object obj = key;
    // Checks the map rather than the held list, because the held list object still exists after
    // its key was removed.
    if (map.get(obj) == null) {
      // the key's list was dropped from the map; start a fresh one
      ArrayList list = ((ArrayListMultimap) abstractMultimap).createCollection();
      abstractMultimap.map.put(obj, list);
      this.list = list;
      this.listIterator = list.listIterator();
    }
    listIterator.add(o);
  }

  @Override
  public final boolean hasNext() {
    return listIterator.hasNext();
  }

  @Override
  public final boolean hasPrevious() {
    return listIterator.hasPrevious();
  }

  @Override
  public final Object next() {
    return listIterator.next();
  }

  @Override
  public final int nextIndex() {
    return listIterator.nextIndex();
  }

  @Override
  public final Object previous() {
    return listIterator.previous();
  }

  @Override
  public final int previousIndex() {
    return listIterator.previousIndex();
  }

  @Override
  public final void remove() {
    listIterator.remove();
    if (list.isEmpty()) {
      // After this, add notices that the key is gone and starts a new list.
      owner.map.remove(key);
    }
  }

  @Override
  public final void set(Object value) {
    listIterator.set(value);
  }
}
