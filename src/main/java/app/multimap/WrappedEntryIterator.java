/*
 * Walks the entries of an underlying iterator and returns each key paired with a live WrappedList
 * for that key, not the raw stored list.
 */
package app.multimap;

import java.util.Iterator;
import java.util.Map;

public final class WrappedEntryIterator extends eh.a_2 {
  public final AsMap asMap;

  public WrappedEntryIterator(
      AsMap asMap, Iterator iterator) {
    super(iterator);
    this.asMap = asMap;
  }

  @Override
  public final Object next() {
    Map.Entry entry = (Map.Entry) super.next();
    Object key = entry.getKey();
    MapBackedMultimap multimap = (MapBackedMultimap) asMap.multimap;
    multimap.getClass();
    WrappedList values = new WrappedList(multimap, key);
    return new fh.b_2(key, values);
  }
}
