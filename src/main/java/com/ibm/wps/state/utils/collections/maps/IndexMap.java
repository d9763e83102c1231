/*
 * Keeps a map in one flat array indexed by key hash code: the key sits at offset 2·hash and its
 * value next to it, so get, put and remove are each a single array access with no probing. A slot
 * counts as occupied exactly when its key cell is non-null, so values may be null. The map, its
 * entry set and the entry iterator all share the data array and the size counter.
 */
package com.ibm.wps.state.utils.collections.maps;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public class IndexMap extends AbstractMap {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) "
      + "Copyright Examplesoft Inc. 2001, 2008 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Examplesoft Inc.";

  /**
   * Acts as both iterator and entry: next returns this object, so an entry is valid only until the
   * following next call, and entries kept from one pass all show the latest pair. curIdx and
   * nextIdx are array offsets of keys, with EOF meaning none.
   */
  protected class IndexEntryIterator implements Iterator, Map.Entry {
    protected int curIdx;
    protected int nextIdx;

    protected IndexEntryIterator() {
      curIdx = EOF;
      nextIdx = findNonNull(0);
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Map.Entry))
        return false;
      Map.Entry e = (Map.Entry) o;
      Object k = getKey(), v = getValue();
      return (k == null ? e.getKey() == null : k.equals(e.getKey()))
          && (v == null ? e.getValue() == null : v.equals(e.getValue()));
    }

    /**
     * Returns the offset of the first non-null key at or after the given pair number, or EOF; for
     * example, pair 3 starts the scan at offset 6.
     */
    private int findNonNull(int startingPair) {
      int len = data.length;
      int ofs = startingPair * DIFF_IDX;

      while (ofs < len) {
        if (data[ofs] != null)
          return ofs;

        ofs += DIFF_IDX;
      }

      return EOF;
    }

    /**
     * Before the first next, or after remove, curIdx is EOF (-2), so this read throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Object getKey() {
      return data[curIdx];
    }

    @Override
    public Object getValue() {
      return data[curIdx + 1];
    }

    @Override
    public int hashCode() {
      Object k = getKey(), v = getValue();
      return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
    }

    @Override
    public boolean hasNext() {
      return nextIdx != EOF;
    }

    @Override
    public Object next() {
      if (nextIdx != EOF) {
        curIdx = nextIdx;
        // Converts the offset back to a pair number and searches from the next pair: curIdx 6 is
        // pair 3, so the scan starts at offset 8.
        nextIdx = findNonNull((curIdx / DIFF_IDX) + 1);
        return this;
      }

      throw new NoSuchElementException();
    }

    @Override
    public void remove() {
      if (curIdx == EOF)
        throw new IllegalStateException();

      // nextIdx was found earlier, so iteration continues after both cells are cleared; resetting
      // curIdx to EOF makes a second remove throw.
      data[curIdx + 1] = data[curIdx] = null;
      --size;
      curIdx = EOF;
    }

    @Override
    public Object setValue(Object o) {
      return putValue(curIdx + 1, o);
    }
  }

  protected class IndexEntrySet extends AbstractSet {
    /* (non-Javadoc)
     * @see java.util.AbstractCollection#add(java.lang.Object)
     */
    @Override
    public boolean add(Object arg0) {
      // Returns true when the key was absent or its value changed; re-adding a present key with an
      // equal value returns false.
      Map.Entry e = (Map.Entry) arg0;
      boolean isNew = !containsKey(e.getKey());
      Object prev = internalPut(e.getKey(), e.getValue());
      return isNew || (prev == null ? e.getValue() != null : !prev.equals(e.getValue()));
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#clear()
     */
    @Override
    public void clear() {
      internalClear();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#isEmpty()
     */
    @Override
    public boolean isEmpty() {
      return internalIsEmpty();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#iterator()
     */
    @Override
    public Iterator iterator() {
      return new IndexEntryIterator();
    }

    /* (non-Javadoc)
     * @see java.util.AbstractCollection#size()
     */
    @Override
    public int size() {
      return internalSize();
    }
  }

  protected static final int DIFF_IDX = 2;
  protected static final int EOF = -2;
  protected final Set entrySet = new IndexEntrySet();

  protected Object[] data;

  protected int size;

  /**
   * max counts pairs, so usable keys need hash codes from 0 to max-1.
   */
  public IndexMap(int max) {
    this.data = new Object[max * DIFF_IDX];
    this.size = 0;
  }

  @Override
  public void clear() {
    internalClear();
  }

  @Override
  public boolean containsKey(Object key) {
    int hashCode = getKeyIndex(key);
    return data[hashCode] != null;
  }

  @Override
  public boolean containsValue(Object value) {
    int nPairs = data.length;

    for (int i = 1; i < nPairs; i += DIFF_IDX) {
      Object curVal = data[i];

      // Requiring a set key cell stops an empty slot's null value from matching a search for null.
      if (data[i - 1] != null && (curVal == value || (curVal != null && curVal.equals(value))))
        return true;
    }

    return false;
  }

  private void copyMap(IndexMap map) {
    final int len = map.data.length;

    if (this.data.length < len)
      this.data = new Object[len];

    System.arraycopy(map.data, 0, this.data, 0, len);
    this.size = map.size;
  }

  @Override
  public Set entrySet() {
    return entrySet;
  }

  @Override
  public Object get(Object key) {
    int hashCode = getKeyIndex(key);
    return data[hashCode] == null ? null : data[hashCode + 1];
  }

  // the key's hash code is its slot; key and value are stored side by side
  private int getKeyIndex(Object key) {
    return key.hashCode() * DIFF_IDX;
  }

  private void internalClear() {
    Arrays.fill(this.data, null);
    this.size = 0;
  }

  private boolean internalIsEmpty() {
    return size == 0;
  }

  private Object internalPut(Object key, Object value) {
    int k = getKeyIndex(key);

    // An occupied slot keeps its stored key object and only the value changes, so any key with the
    // same hash code replaces the value without growing size.
    if (data[k] != null)
      return putValue(k + 1, value);
    else {
      data[k] = key;
      data[k + 1] = value;
      size++;
      return null;
    }
  }

  private int internalSize() {
    return size;
  }

  @Override
  public boolean isEmpty() {
    return internalIsEmpty();
  }

  @Override
  public Object put(Object key, Object value) {
    return internalPut(key, value);
  }

  @Override
  public void putAll(Map t) {
    // On an empty map the source array is copied whole, taking its capacity if it is larger;
    // super.putAll then puts each entry again onto filled slots, which rewrites values only.
    if (t instanceof IndexMap && this.internalIsEmpty()) {
      IndexMap vpdMap = (IndexMap) t;
      copyMap(vpdMap);

    }
    super.putAll(t);
  }

  private Object putValue(int k, Object o) {
    Object prevValue = data[k];
    data[k] = o;
    return prevValue;
  }

  @Override
  public Object remove(Object key) {
    int hashCode = getKeyIndex(key);

    if (data[hashCode] != null) {
      Object oldValue = data[hashCode + 1];
      data[hashCode + 1] = data[hashCode] = null;
      size--;
      return oldValue;
    }

    return null;
  }

  protected void resize(int n) {
    Object[] newData = new Object[n * DIFF_IDX];
    System.arraycopy(data, 0, newData, 0, Math.min(data.length, newData.length));
    // When shrinking, keys in the dropped tail are subtracted from size; going from 4 pairs to 2
    // checks offsets 4 and 6.
    for (int i = newData.length; i < data.length; i += DIFF_IDX)
      if (data[i] != null)
        size--;
    data = newData;
  }

  @Override
  public int size() {
    return internalSize();
  }
}
