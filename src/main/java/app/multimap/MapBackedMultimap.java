/*
 * Adds removeKey, which drops a key's list and throws NullPointerException when the key had no
 * list.
 */
package app.multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public abstract class MapBackedMultimap extends AbstractMultimap {
  public MapBackedMultimap(HashMap map) {
    super(map);
  }

  public final List removeKey(Object key) {
    return Objects.requireNonNull((List) this.map.remove(key));
  }
}
