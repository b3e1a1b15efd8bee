/*
 * Concrete multimap backed by a HashMap of initial capacity 16; createCollection gives each key an
 * ArrayList with capacity 3.
 */
package app.multimap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class ArrayListMultimap extends MapBackedMultimap implements Serializable {

  public final int initialCapacity;

  public ArrayListMultimap() {
    super(new HashMap(16));
    this.initialCapacity = 3;
  }

  public final ArrayList createCollection() {
    return new ArrayList(this.initialCapacity);
  }
}
