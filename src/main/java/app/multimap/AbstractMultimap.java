/*
 * Base for the multimap, holding the key-to-list map and a lazily created AsMap view. Equality
 * compares the AsMap views of both multimaps, while hashCode and toString use the backing map
 * directly.
 */
package app.multimap;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractMultimap {
  public transient AsMap asMap;

  public final transient Map map;

  public AbstractMultimap(HashMap map) {
    this.map = map;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof AbstractMultimap) {
      AsMap thisAsMap;
      // Creates and caches the view on first use, for this multimap and for the other one alike.
      if ((thisAsMap = asMap) == null) {
        thisAsMap = new AsMap(this, map);
        asMap = thisAsMap;
      }
      AbstractMultimap other = (AbstractMultimap) obj;
      AsMap otherAsMap;
      if ((otherAsMap = other.asMap) == null) {
        otherAsMap = new AsMap(other, other.map);
        other.asMap = otherAsMap;
      }
      return thisAsMap.equals(otherAsMap);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return ((MapBackedMultimap) this).map.hashCode();
  }

  @Override
  public final String toString() {
    return ((MapBackedMultimap) this).map.toString();
  }
}
