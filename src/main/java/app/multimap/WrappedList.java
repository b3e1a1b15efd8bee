/*
 * Live List view of one key's values in an ArrayListMultimap. Every call fetches the list from the
 * owner's map again, so the view stays valid while the key is added, removed and added back. An
 * absent key reads as an empty list. Adds create and store a list on demand, and the removal
 * methods drop the key once its list is empty. Index-based reads and set need the key to be
 * present.
 */
package app.multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import kotlin.collections.EmptyIterator;
import kotlin.collections.EmptyList;

public final class WrappedList implements List, java.util.Collection {
  public final Object key;

  public final MapBackedMultimap owner;

  /**
   * owner and applicationComponent hold the same multimap; methods use one or the other.
   */
  public WrappedList(MapBackedMultimap wrappedMap, Object key) {
    this.owner = wrappedMap;
    this.applicationComponent = wrappedMap;
    this.key = key;
  }

  public final AbstractMultimap applicationComponent;

  @Override
  public final void add(int index, Object element) {
    // With no list yet, a new one is stored before inserting, so index must be 0 in that case.
    List delegate = getDelegate();
    if (delegate == null) {
      AbstractMultimap abstractMultimap = owner;
      ArrayListMultimap arrayListMultimap = (ArrayListMultimap) abstractMultimap;
      delegate = arrayListMultimap.createCollection();
      arrayListMultimap.map.put(key, delegate);
    }
    delegate.add(index, element);
  }

  @Override
  public final boolean add(Object element) {
    return addToList(element);
  }

  public final boolean addToList(Object element) {
    Collection delegate = getDelegate();
    if (delegate == null) {
      // The creation paths cast to ArrayListMultimap, so adds work only when the owner is one.
      ArrayListMultimap arrayListMultimap = (ArrayListMultimap) applicationComponent;
      delegate = arrayListMultimap.createCollection();
      arrayListMultimap.map.put(key, delegate);
    }
    return delegate.add(element);
  }

  @Override
  public final boolean addAll(int index, java.util.Collection elements) {
    List delegate = getDelegate();
    if (delegate == null) {
      AbstractMultimap abstractMultimap = owner;
      ArrayListMultimap arrayListMultimap = (ArrayListMultimap) abstractMultimap;
      ArrayList elementsCollection = arrayListMultimap.createCollection();
      // For an absent key, elements go into a fresh list, and the list is stored only if something
      // was added. An empty argument leaves the map unchanged. Index must be 0 here because the
      // new list is empty.
      boolean addAllResult = elementsCollection.addAll(index, elements);
      if (addAllResult) {
        arrayListMultimap.map.put(key, elementsCollection);
      }
      return addAllResult;
    }
    return delegate.addAll(index, elements);
  }

  @Override
  public final boolean addAll(java.util.Collection elements) {
    return addAllToList(elements);
  }

  public final boolean addAllToList(java.util.Collection elements) {
    List delegate = getDelegate();
    if (delegate == null) {
      ArrayListMultimap arrayListMultimap = (ArrayListMultimap) this.applicationComponent;
      delegate = arrayListMultimap.createCollection();
      // As above, adding an empty collection to an absent key stores nothing and returns false.
      boolean addAllResult = delegate.addAll(elements);
      if (addAllResult) {
        arrayListMultimap.map.put(key, delegate);
      }
      return addAllResult;
    }
    return delegate.addAll(elements);
  }

  @Override
  public final void clear() {
    clearImpl();
  }

  public final void clearImpl() {
    List delegate = getDelegate();
    // removeKey throws when the key is missing, so it runs only after a list was found.
    if (delegate != null) {
      // Emptying the list first means any other holder of that list object, such as a running
      // iterator, also sees it empty.
      delegate.clear();
      MapBackedMultimap wrappedMultimap = (MapBackedMultimap) applicationComponent;
      wrappedMultimap.removeKey(key);
    }
  }

  @Override
  public final boolean contains(Object element) {
    return containsImpl(element);
  }

  public final boolean containsImpl(Object element) {
    List delegate = getDelegate();
    // An absent key contains nothing, so this returns false instead of throwing.
    return delegate != null && delegate.contains(element);
  }

  @Override
  public final boolean containsAll(java.util.Collection elements) {
    return containsAllImpl(elements);
  }

  public final boolean containsAllImpl(java.util.Collection elements) {
    List delegate = getDelegate();
    return delegate != null && delegate.containsAll(elements);
  }

  @Override
  public final boolean equals(Object other) {
    List delegate = getDelegate();
    if (delegate == null) {
      // An absent key acts as an empty list, so the view equals any empty List.
      return Collections.emptyList().equals(other);
    }
    List otherList = (List) (other instanceof List ? other : null);
    if (otherList == null) {
      return false;
    }
    boolean result;
    // Match the way AbstractList.equals() compares elements.
    if (delegate == otherList) {
      result = true;
    } else if (otherList == null || delegate.size() != otherList.size()) {
      result = false;
    } else {
      java.util.Iterator iterator1 = delegate.iterator();
      java.util.Iterator iterator2 = otherList.iterator();
      while (true) {
        // The loop ends when either side runs out; sizes were already checked equal, so both
        // normally end together.
        if (!iterator1.hasNext() || !iterator2.hasNext()) {
          if (iterator1.hasNext() || iterator2.hasNext()) {
            result = false;
          } else {
            // Both iterators have reached the end.
            result = true;
          }
          break;
        }
        Object next1 = iterator1.next();
        Object next2 = iterator2.next();
        // A null element matches only null; other elements use equals.
        boolean itemsEqual = next1 == null ? next2 == null : next1.equals(next2);
        if (!itemsEqual) {
          result = false;
          break;
        }
      }
    }
    return result;
  }

  public final List getDelegate() {
    // The only read of the stored list; null means the key currently has no values.
    return (List) owner.map.get(key);
  }

  @Override
  public final Object get(int index) {
    List delegate = getDelegate();
    // An absent key throws NullPointerException here, not IndexOutOfBoundsException.
    return Objects.requireNonNull(delegate).get(index);
  }

  @Override
  public final int hashCode() {
    List delegate = getDelegate();
    int result;
    // Uses the List.hashCode formula, so the result matches any equal List. For element hashes 2
    // and 3: 31*1+2 = 33, then 31*33+3 = 1026. An absent key gives 1, the hash of an empty list.
    if (delegate == null) {
      result = 1;
    } else {
      java.util.Iterator iterator = delegate.iterator();
      result = 1;
      while (iterator.hasNext()) {
        Object next = iterator.next();
        int itemHash = next == null ? 0 : next.hashCode();
        result = (31 * result) + itemHash;
      }
    }
    return result;
  }

  @Override
  public final int indexOf(Object element) {
    List delegate = getDelegate();
    // An absent key throws NullPointerException instead of returning -1.
    return Objects.requireNonNull(delegate).indexOf(element);
  }

  @Override
  public final boolean isEmpty() {
    return isEmptyImpl();
  }

  public final boolean isEmptyImpl() {
    List delegate = getDelegate();
    // True both when the key is absent and when its list is empty.
    return delegate == null || delegate.isEmpty();
  }

  @Override
  public final java.util.Iterator iterator() {
    return iteratorImpl();
  }

  public final java.util.Iterator iteratorImpl() {
    // EmptyIterator avoids building a WrappedCollectionIterator, which needs the key to be
    // present; the real iterator drops the key when a removal empties the list.
    return getDelegate() == null
        ? EmptyIterator.INSTANCE
        : new WrappedCollectionIterator(applicationComponent, key);
  }

  @Override
  public final int lastIndexOf(Object element) {
    List delegate = getDelegate();
    return Objects.requireNonNull(delegate).lastIndexOf(element);
  }

  @Override
  public final ListIterator listIterator() {
    // WrappedListIterator needs the key to be present and throws NullPointerException otherwise.
    return new WrappedListIterator(owner, key);
  }

  @Override
  public final ListIterator listIterator(int index) {
    return new WrappedListIterator(this.owner, this.key, index);
  }

  @Override
  public final Object remove(int index) {
    // Unlike remove(Object), an absent key throws NullPointerException here.
    List delegate = Objects.requireNonNull(getDelegate());
    Object result;
    result = delegate.remove(index);
    // Dropping the key after its last element is removed makes "absent" and "empty" the same
    // state.
    if (delegate.isEmpty()) {
      owner.removeKey(key);
    }
    return result;
  }

  @Override
  public final boolean remove(Object element) {
    return removeImpl(element);
  }

  public final boolean removeImpl(Object element) {
    List delegate = getDelegate();
    if (delegate == null) {
      return false;
    }
    boolean result = delegate.remove(element);
    if (delegate.isEmpty()) {
      MapBackedMultimap wrappedMultimap = (MapBackedMultimap) applicationComponent;
      wrappedMultimap.removeKey(key);
    }
    return result;
  }

  @Override
  public final boolean removeAll(java.util.Collection elements) {
    return removeAllImpl(elements);
  }

  public final boolean removeAllImpl(java.util.Collection elements) {
    List delegate = getDelegate();
    if (delegate == null) {
      return false;
    }
    // Example: the list [a, b] with removeAll([a, b]) ends up empty, so the key is removed and
    // true is returned.
    boolean someElementsRemoved = delegate.removeAll(elements);
    if (delegate.isEmpty()) {
      MapBackedMultimap wrappedMultimap = (MapBackedMultimap) applicationComponent;
      wrappedMultimap.removeKey(key);
    }
    return someElementsRemoved;
  }

  @Override
  public final boolean retainAll(java.util.Collection elements) {
    return retainAllImpl(elements);
  }

  public final boolean retainAllImpl(java.util.Collection elements) {
    List delegate = getDelegate();
    if (delegate == null) {
      return false;
    }
    // An empty argument empties the list, so the key is then dropped.
    boolean someElementsRemoved = delegate.retainAll(elements);
    if (delegate.isEmpty()) {
      MapBackedMultimap wrappedMultimap = (MapBackedMultimap) applicationComponent;
      wrappedMultimap.removeKey(key);
    }
    return someElementsRemoved;
  }

  @Override
  public final Object set(int index, Object element) {
    List delegate = getDelegate();
    // set replaces an element in place and never changes whether the key is mapped.
    return Objects.requireNonNull(delegate).set(index, element);
  }

  @Override
  public final int size() {
    return sizeImpl();
  }

  public final int sizeImpl() {
    List delegate = getDelegate();
    // An absent key has size 0.
    return delegate == null ? 0 : delegate.size();
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    List delegate = getDelegate();
    // Returns a view over the list object stored right now; the key must be present.
    return Objects.requireNonNull(delegate).subList(fromIndex, toIndex);
  }

  @Override
  public final Object[] toArray() {
    return toArrayImplNoArgs();
  }

  public final Object[] toArrayImplNoArgs() {
    List delegate = getDelegate();
    // An absent key produces an empty array from EmptyList.
    return delegate == null ? EmptyList.INSTANCE.toArray() : delegate.toArray();
  }

  @Override
  public final Object[] toArray(Object[] array) {
    return toArrayImpl(array);
  }

  public final Object[] toArrayImpl(Object[] objectArr) {
    List delegate = getDelegate();
    // For an absent key, EmptyList fills the given array the way an empty list would.
    return delegate == null ? EmptyList.INSTANCE.toArray(objectArr) : delegate.toArray(objectArr);
  }

  @Override
  public final String toString() {
    return toStringImpl();
  }

  public final String toStringImpl() {
    List delegate = getDelegate();
    // An absent key prints as an empty list.
    return delegate == null ? EmptyList.INSTANCE.toString() : delegate.toString();
  }
}
