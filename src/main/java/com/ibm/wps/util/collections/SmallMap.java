package com.ibm.wps.util.collections;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * A lightweight, non synchronized implementation of the Map interface
 * with a small memory footprint, using open addressing in plain arrays.
 *
 * All keys of a SmallMap must have a well programmed hashcode implementation
 * that is consistent with their <tt>equals()</tt> method.
 */
public class SmallMap<K, V> extends AbstractMap<K, V> {

    /**
     * Walks the slot arrays in index order and yields only slots that hold a live key. A removal
     * only turns a slot into DELETED and never moves entries, so removing during iteration leaves
     * the order of the remaining slots intact.
     */
    private abstract class BaseIterator<E> implements Iterator<E>, Serializable {
        /** Currentindex. */
        protected int curIdx = -1;
        /** Nextindex. */
        private int nextIdx = findNextIndex(0);

        /** Creates a Iterator. */
        protected BaseIterator() {
        }

        /**
         * Returns the first live slot at or after startIdx, or -1 when none is left. The value -1
         * is what makes hasNext() return false.
         */
        private final int findNextIndex(final int startIdx) {
            int maxIdx = keys.length;
            for (int i = startIdx; i < maxIdx; i++) {
                if (!isSpecial(keys[i])) {
                    return i;
                }
            }
            return -1;
        }

        protected abstract E getCurrent();

        /** {@inheritDoc} */
        public final boolean hasNext() {
            return nextIdx >= 0;
        }

        /** {@inheritDoc} */
        public final E next() {
            // After the last element nextIdx is -1, and another call throws
            // NoSuchElementException.
            if (nextIdx < 0) {
                throw new NoSuchElementException();
            }
            curIdx = nextIdx;
            nextIdx = findNextIndex(curIdx + 1);
            return getCurrent();
        }

        /** {@inheritDoc} */
        public final void remove() {
            // Ensure consistency in case that remove was called multiple times
            removeInternal(curIdx);
            curIdx = -1;
        }

    }

    /** Base set implementation to conform to the definition from the implemented
     *  interfaces. */
    private abstract class BaseSet<E> extends AbstractSet<E> implements Serializable {

        /** {@inheritDoc} */
        @Override
        public void clear() {
            SmallMap.this.clear();
        }

        /** {@inheritDoc} */
        @Override
        public boolean isEmpty() {
            return SmallMap.this.isEmpty();
        }

        /** {@inheritDoc} */
        @Override
        public int size() {
            return SmallMap.this.size();
        }
    }

    private class EntrySet extends SmallMap<K, V>.BaseSet<Map.Entry<K, V>> {
        /** Serial version uid for Serializable. */
        static final long serialVersionUID = 600L;

        /**
         * Entryset constructor.
         */
        private EntrySet() {
        }

        /** {@inheritDoc} */
        @Override
        public boolean contains(Object o) {
            if (o instanceof Map.Entry) {
                final Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
                final K key = entry.getKey();
                return containsKey(key) && valueEquals(getInternal(key, getKeyHash(key)), entry.getValue());
            }
            return false;
        }

        /** {@inheritDoc} */
        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return new EntrySetIterator();
        }

        /** {@inheritDoc} */
        @Override
        public boolean remove(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }

            final Map.Entry entry = (Map.Entry) o;
            final Object key = entry.getKey();
            if (!containsKey(key) || !valueEquals(getInternal(key, getKeyHash(key)), entry.getValue())) {
                // Only remove the entry if it really equals
                return false;
            }
            removeInternal(key, getKeyHash(key));
            return true;
        }

    }

    /**
     * The iterator doubles as the Map.Entry handed out by next(). getKey, getValue and setValue
     * read curIdx, so an entry obtained earlier shows the current slot after the following next().
     * Callers that keep entries must copy the key and value.
     */
    private class EntrySetIterator extends SmallMap<K, V>.BaseIterator<Map.Entry<K, V>> implements Map.Entry<K, V> {
        /** Serial version uid for Serializable. */
        static final long serialVersionUID = 600L;

        /** Entryiterator constructor. */
        private EntrySetIterator() {
        }

        /** {@inheritDoc} */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            final Map.Entry entry = (Map.Entry) o;
            return entryEquals(this, entry);
        }

        @Override
        protected Entry<K, V> getCurrent() {
            return this;
        }

        /** {@inheritDoc} */
        public K getKey() {
            return (K) keys[curIdx];
        }

        /** {@inheritDoc} */
        public V getValue() {
            return values[curIdx];
        }

        /** {@inheritDoc} */
        @Override
        public int hashCode() {
            // This follows the Map.Entry rule of key hash XOR value hash, using the stored key
            // hash. For example, key hash 6 and value hash 3 give 5.
            return hashes[curIdx] ^ getValueHash(values[curIdx]);
        }

        /** {@inheritDoc} */
        public V setValue(V value) {
            final V oldValue = values[curIdx];
            // Writes straight into the map's slot. This is not a structural change, so iteration
            // continues unaffected.
            values[curIdx] = value;
            return oldValue;
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    private class KeySet extends SmallMap<K, V>.BaseSet<K> {
        /** Serial version uid for Serializable. */
        static final long serialVersionUID = 600L;

        /** Keyset constructor. */
        private KeySet() {
        }

        private class InternalIterator extends SmallMap<K, V>.BaseIterator<K> {
            /** Serial version uid for Serializable. */
            static final long serialVersionUID = 600L;

            /** Creates an InternalIterator. */
            private InternalIterator() {
            }

            @Override
            protected K getCurrent() {
                // Should curIdx be -1, the resulting array exception is turned
                // into the NoSuchElementException that Iterator.next() requires.
                try {
                    return (K) keys[curIdx];
                }
                catch (final ArrayIndexOutOfBoundsException aioobe) {
                    throw new NoSuchElementException();
                }
            }
        }

        /** {@inheritDoc} */
        @Override
        public boolean contains(Object o) {
            return containsKey(o);
        }

        /** {@inheritDoc} */
        @Override
        public Iterator<K> iterator() {
            return new InternalIterator();
        }

        /** {@inheritDoc} */
        @Override
        public boolean remove(Object o) {
            // An absent key returns false without touching the table. A present key is looked up
            // twice, here and again in removeInternal.
            if (!containsKey(o)) {
                return false;
            }
            removeInternal(o, getKeyHash(o));
            return true;
        }

    }

    /**
     * Marker keys for unused and deleted slots. The key implementation
     * should be immutable.
     */
    private static final class SpecialKey implements Serializable {
        /** Serial version uid for Serializable. */
        static final long serialVersionUID = 600L;
        /** The key as String used as a identifier. */
        final String str;

        /** Keyconstructor. */
        SpecialKey(String str) {
            this.str = str;
        }

        /** {@inheritDoc} */
        @Override
        public String toString() {
            return str;
        }
    }

    private class ValuesCollection extends SmallMap<K, V>.BaseSet<V> {
        /** Serial version uid for Serializable. */
        static final long serialVersionUID = 600L;

        /** Values constructor. */
        private ValuesCollection() {
        }

        private class InternalIterator extends SmallMap<K, V>.BaseIterator<V> {
            /** Serial version uid for Serializable. */
            static final long serialVersionUID = 600L;

            /** Internaliterator. */
            private InternalIterator() {
            }

            @Override
            protected V getCurrent() {
                return values[curIdx];
            }
        }

        /** {@inheritDoc} */
        @Override
        public boolean contains(Object o) {
            return containsValue(o);
        }

        /** {@inheritDoc} */
        @Override
        public Iterator<V> iterator() {
            return new InternalIterator();
        }

        /** {@inheritDoc} */
        @Override
        public boolean remove(Object o) {
            // Scans the slots in index order and removes only the first slot whose value matches.
            // Special slots are skipped because their values are null, which would otherwise match
            // remove(null).
            for (int i = 0; i < capacity; i++) {
                if (!isSpecial(keys[i]) && valueEquals(o, values[i])) {
                    removeInternal(i);
                    return true;
                }
            }
            return false;
        }
    }
    /** Probing step widths, selected by the lowest two bits of the key hash. */
    private static final int[] CHAIN_DISTANCES = { 3, 5, 7, 11 };
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /** Enables the invariant checks. */
    private static final boolean DEBUG = false;
    /** Deleted object. */
    private static final Object DELETED = new SpecialKey("DELETED");
    /** Minimum initial capacity for the map. */
    private static final int MIN_CAPACITY = 13;
    /**
     * NO_ENTRY marks a slot that has been unused since the last allocate or clear, and a probe
     * chain ends there. DELETED marks a removed entry, and probes continue past it.
     */
    private static final Object NO_ENTRY = new SpecialKey("NO_ENTRY");

    /**
     * hash & 3 is always 0 to 3, even for negative hashes. For example, hash 6 gives index 2 and
     * so a step width of 7.
     */
    protected static int getChainDistance(final int hash) {
        return CHAIN_DISTANCES[hash & 3];
    }

    /**
     * Markers are compared by identity, so no user key can be taken for one, whatever its equals()
     * returns.
     */
    private static final boolean isSpecial(final Object obj) {
        return obj == NO_ENTRY || obj == DELETED;
    }

    /** SerialVersionUID for Serializable. */
    static final long serialVersionUID = 600L;
    /**
     * Always equals the length of the three slot arrays. computeCapacity keeps it odd and not
     * divisible by 3, 5, 7 or 11. Every step width is therefore coprime to it, and a probe chain
     * reaches every slot.
     */
    protected int capacity;
    /** Number of slots marked as deleted. */
    private int deleted;
    /** The entry set of the Map. */
    protected final Set<Map.Entry<K, V>> entrySet = new EntrySet();
    /** The hashes with the same indices as the keys. */
    private int[] hashes;
    /** The keys array. */
    private Object[] keys;

    /** The Keys of the Map. */
    protected final Set<K> keySet = new KeySet();
    /** The inverse load factor. */
    private long loadDiv = 5;

    /** The load factor. */
    private long loadMul = 3;

    private int modCount = 0;

    /** Number of currently used entries in the Map. */
    private int size;
    /** The Values of the Map. */
    protected final Collection<V> valueCollection = new ValuesCollection();
    /** Map values array. */
    private V[] values;

    /** Creates a small Map with default size. */
    public SmallMap() {
        this(MIN_CAPACITY);
    }

    /**
     * Creates a small Map with a pre-defined size.
     *
     * @param minCapacity
     * The minimum capacity the Map is required to have.
     */
    public SmallMap(int minCapacity) {
        // Any minCapacity up to 13, including zero or a negative value, gives capacity 13.
        allocate(minCapacity);
    }

    /**
     * Creates a small Map containing the given Map.
     *
     * @param m the map containing the mappings.
     */
    public SmallMap(Map<K, V> m) {
        // loadDiv and loadMul are already set by their initializers at this point, so the 5/3
        // sizing applies. For example, 20 mappings ask for 33 slots, which gives capacity 59, and
        // putAll then needs no rehash.
        allocate(getRequiredCapacity(m.size()));
        putAll(m);
    }

    /**
     * Replaces all three arrays and drops any previous contents, so rehash must hold on to the old
     * arrays before calling this. Keys start as NO_ENTRY, values as null and hashes as 0.
     */
    private void allocate(final int minCapacity) {
        modCount += 1;
        capacity = computeCapacity(minCapacity);
        hashes = new int[capacity];
        keys = new Object[capacity];
        values = (V[]) new Object[capacity];
        Arrays.fill(keys, NO_ENTRY);
        deleted = 0;
        size = 0;
        if (DEBUG) {
            checkInvariants();
        }
    }

    /**
     * Runs only when DEBUG is true, and the assert statements also need assertions enabled in the
     * JVM.
     */
    private void checkInvariants() {
        // Check some deadly invariants
        assert capacity >= size + deleted;
        assert keys.length == capacity;

        int _size = 0;
        int _deleted = 0;
        int i, idx;
        for (i = 0, idx = i; i < capacity; i++, idx++) {
            if (keys[idx] == NO_ENTRY) {
                assert values[idx] == null;
                continue;
            }
            if (keys[idx] == DELETED) {
                assert values[idx] == null;
                _deleted++;
            }
            else {
                assert hashes[idx] == getKeyHash(keys[idx]);
                _size++;
                assert get(keys[idx]) == values[idx];
            }
        }
        assert size == _size;
        assert deleted == _deleted;
    }

    /**
     * {@inheritDoc}
     * Concrete implementation of the clear() method.
     */
    @Override
    public void clear() {
        modCount += 1;
        // Values are cleared only when live entries exist. DELETED slots already hold null values,
        // so with only tombstones present, resetting the keys is enough. The capacity is kept.
        if (size > 0) {
            Arrays.fill(keys, NO_ENTRY);
            Arrays.fill(values, null);
        }
        else if (deleted > 0) {
            Arrays.fill(keys, NO_ENTRY);
        }
        deleted = 0;
        size = 0;
        if (DEBUG) {
            checkInvariants();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Built through the copy constructor rather than Object.clone(), so the copy is always a
        // plain SmallMap with new arrays. Keys and values are shared with this map, not copied.
        return new SmallMap(this);
    }

    /**
     * Returns an valid capacity based upon the <tt>minCapacity</tt>param.
     *
     * @param minCapacity
     * The minimum Capacity the new Map is supposed to have.
     * @return A <tt>int</tt> containing the maximum Capacity
     * the Map is allowed to grow to.
     */
    private int computeCapacity(int minCapacity) {
        // Grows as 2n+1 from 13 (13, 27, 55, 111, ...), then steps by 2 to the first value not
        // divisible by 3, 5, 7 or 11. For example, 20 gives 27 and then 29, and 50 gives 55, 57
        // and then 59. Stepping by 2 keeps the value odd.
        int newCapacity = MIN_CAPACITY;
        // Find minimum capacity >= 'minCapacity'
        while (newCapacity < minCapacity) {
            newCapacity = 2 * newCapacity + 1;
        }
        while (!isValidCapacity(newCapacity)) {
            newCapacity += 2;
        }
        return newCapacity;
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsKey(Object key) {
        final int hash = getKeyHash(key);
        // findIndex returns a live slot only when the key is present. Otherwise it returns a
        // NO_ENTRY or DELETED slot.
        final int index = findIndex(getObjIndex(hash), hash, key);
        return !isSpecial(keys[index]);
    }

    /** {@inheritDoc} */
    @Override
    public boolean containsValue(Object value) {
        int i, idx;
        for (i = 0, idx = i; i < capacity; i++, idx++) {
            // Special slots have null values, so the isSpecial test keeps containsValue(null) from
            // matching an empty slot.
            if (valueEquals(value, values[idx]) && !isSpecial(keys[idx])) {
                return true;
            }
        }
        return false;
    }

    private final boolean entryEquals(Entry e1, Entry e2) {
        return e1 == e2 || keyEquals(e1.getKey(), e2.getKey()) && valueEquals(e1.getValue(), e2.getValue());
    }

    /** {@inheritDoc} */
    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entrySet;
    }

    /**
     * Returns the slot holding the key if it is found on its probe chain. Otherwise it returns the
     * first DELETED slot passed, so that inserts reuse tombstones, or else the NO_ENTRY slot that
     * ends the chain. The search must go past DELETED slots because the key may lie further along.
     */
    private final int findIndex(final int startIdx, final int keyHash, final Object key) {

        int index = startIdx;
        int delIdx = -1;

        Object objKey = keys[index];
        if (objKey == NO_ENTRY) {
            // No slot containing 'keyHash' has collided
            return index;
        }
        if (objKey == DELETED) {
            // Keep the first deleted index in case no NO_ENTRY will be found
            delIdx = index;
        }
        else if (hashes[index] == keyHash && keyEquals(objKey, key)) {
            // Direct hit
            return index;
        }
        final int chainDist = getChainDistance(keyHash);
        for (int i = 1;;) {
            index = nextChainIndex(index, chainDist);
            objKey = keys[index];
            if (objKey == NO_ENTRY) {
                // Unused slot found
                break;
            }
            if (objKey == DELETED) {
                if (delIdx == -1) {
                    // Keep the first deleted index
                    delIdx = index;
                }
            }
            else if (hashes[index] == keyHash && keyEquals(objKey, key)) {
                // Key found
                break;
            }
            // Prevent endless loop - normally while() would fail first...
            if (++i >= capacity) {
                // The step width is coprime to capacity, so capacity probes have visited every
                // slot once. If no free or deleted slot was seen, the key has nowhere to go.
                if (delIdx == -1) {
                    throw new IllegalStateException("Detected endless loop in SmallMap:findIndex()!");
                }
                return delIdx;
            }
        }
        if (delIdx != -1 && keys[index] == NO_ENTRY) {
            // Return first deleted slot instead of first NO_ENTRY slot
            return delIdx;
        }
        return index;

    }

    /**
     * Concrete implemention of the get(Object) method.
     */
    @Override
    public V get(Object key) {
        // Never inserts, so it skips the tombstone tracking that findIndex does. Only NO_ENTRY, or
        // having probed every slot, ends the search. Stored hashes are compared before equals() to
        // avoid most equals calls.
        int keyHash = getKeyHash(key);
        // for efficiency reasons this method includes a small but effective
        // fast path in case the key is being found at the first attempt
        int index = getObjIndex(keyHash);
        Object objKey = keys[index];
        if (objKey == NO_ENTRY) {
            // The key is definitely not contained if the slot has not been
            // used yet
            return null;
        }
        if (objKey != DELETED && hashes[index] == keyHash && keyEquals(objKey, key)) {
            return values[index];
        }
        final int chainDist = getChainDistance(keyHash);
        for (int i = 1; i < capacity; i++) {
            index = nextChainIndex(index, chainDist);
            objKey = keys[index];
            if (objKey == NO_ENTRY) {
                // Reached unused slot --> key is not contained
                return null;
            }
            if (objKey != DELETED && hashes[index] == keyHash && keyEquals(objKey, key)) {
                // Key found
                return values[index];
            }
        }
        return null;
    }

    int getCapacity() {
        return capacity;
    }

    /**
     * An absent key leads to a NO_ENTRY or DELETED slot, whose value is always null, so the result
     * is null.
     */
    private Object getInternal(Object key, final int keyHash) {
        final int index = findIndex(getObjIndex(keyHash), keyHash, key);
        return values[index];
    }

    /**
     * Returns the hash value of this keys object. The returned <tt>int</tt> must
     * be consist with the keysEqual() method of this index based map to ensure
     * an efficient usage of the map because the object hashcode is being used
     * to determine the position in between the Map. New clients may want to
     * override this Method in an validated, best practice manner.
     *
     * @param key
     * The key to compute the index for.
     * @return A to <tt>keyEquals</tt>consistent hash value of <tt>key</tt>.
     */
    protected int getKeyHash(Object key) {
        return key == null ? 0 : key.hashCode();
    }

    protected final int getObjIndex(final int hash) {
        // Masking the sign bit keeps the index non-negative, also for Integer.MIN_VALUE where
        // Math.abs would stay negative. For example, hash -1 gives 2147483647 % 13 = 10.
        return (hash & 0x7FFFFFFF) % capacity;
    }

    /**
     * Returns the required capacity this Map must be resized to to be able
     * store <tt>minSize</tt> mappings without resizing again.
     *
     * @param minSize The required size for the new mapping
     * @return A <tt>int</tt> containing the maximum Capacity
     * the Map is allowed to grow to.
     */
    private int getRequiredCapacity(int minSize) {
        // This is a load factor of 3/5: the capacity needed is 5/3 of the mapping count, rounded
        // down. For example, 10 gives 16. The multiplication is done in long so that 5 * minSize
        // cannot overflow int.
        return (int) (loadDiv * minSize / loadMul);
    }

    /**
     * Returns the hash value of this values object. The returned <tt>int</tt>
     * <b>is not used</b> for indexing the map; it is used for the hash code
     * of the map entries. This method should comply with the same validations
     * as in getKeyHash().
     *
     * @param value The value to compute the index for.
     * @return A to <tt>valueEquals</tt>consistent hash value of <tt>value</tt>.
     */
    protected int getValueHash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * The parameter shadows the field. A capacity divisible by one of the step widths would make
     * that width cycle through only part of the slots.
     */
    private boolean isValidCapacity(final int capacity) {
        for (int i = 0; i < CHAIN_DISTANCES.length; i++) {
            if (capacity % CHAIN_DISTANCES[i] == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks two keys for equality. The first check is done for
     * referential equality; otherwise <tt>equals()</tt> is called on
     * the first key if it is not null.
     *
     * @param key the first key to check for equality.
     * @param otherKey The second key to check for equality.
     * @return the Method must return true iff key and otherKey are equal.
     */
    protected boolean keyEquals(Object key, Object otherKey) {
        return key == otherKey || key != null && key.equals(otherKey);
    }

    /** {@inheritDoc} */
    @Override
    public Set<K> keySet() {
        return keySet;
    }

    protected final int nextChainIndex(final int index, final int chainDist) {
        // Wraps around the end of the table.
        return (index + chainDist) % capacity;
    }

    /**
     * Concreate implementation of the put(Object, Object) method.
     */
    @Override
    public V put(K key, V value) {
        modCount++;
        // The table is grown before findIndex runs, because rehash replaces the arrays and an
        // index found earlier would be stale. Growth depends on size alone, even when the key is
        // already present. For example, at capacity 13 the 9th put asks for 15 slots and rehashes
        // to 29.
        rehashIfNeccessary(size + 1);
        return putInternal(key, getKeyHash(key), value);
    }

    /**
     * Concrete implementation of the putAll(Map) method.
     */
    @Override
    public void putAll(Map<? extends K, ? extends V> m) {
        modCount += 1;
        // The table is sized once for the sum of both sizes, which overcounts when keys overlap.
        // The capacity test below compares against the capacity after any growth.
        rehashIfNeccessary(size + m.size());
        if (m instanceof SmallMap) {
            final SmallMap<K, V> sm = (SmallMap<K, V>) m;
            // Slot positions depend only on the hashes and the capacity. With equal capacity and
            // an empty target, the source layout, tombstones included, is valid as it stands.
            if (size == 0 && capacity == sm.capacity) {
                /*
                 * If both maps have the same capacity and this map is empty
                 * just copy the complete content instead of using putInternal.
                 */
                putAll1(sm);
            }
            else {
                putAll2(sm);
            }
        }
        else {
            putAll3(m);
        }
        if (DEBUG) {
            checkInvariants();
        }
    }

    private void putAll1(final SmallMap<? extends K, ? extends V> sm) {
        // The new arrays share key and value references with sm.
        size = sm.size;
        deleted = sm.deleted;
        System.arraycopy(sm.hashes, 0, hashes, 0, capacity);
        System.arraycopy(sm.keys, 0, keys, 0, capacity);
        System.arraycopy(sm.values, 0, (Object[]) values, 0, capacity);
    }

    private void putAll2(final SmallMap<? extends K, ? extends V> sm) {
        int smCapacity = sm.capacity;
        for (int i = 0; i < smCapacity; i++) {
            Object key = sm.keys[i];
            if (!isSpecial(key)) {
                // Reuses the source's stored hashes, so hashCode() is not called on the keys
                // again.
                putInternal((K) key, sm.hashes[i], (V) sm.values[i]);
            }
        }
    }

    private void putAll3(final Map<? extends K, ? extends V> m) {
        for (final Iterator<? extends Map.Entry<? extends K, ? extends V>> iter = m.entrySet().iterator(); iter.hasNext();) {
            final Map.Entry<? extends K, ? extends V> entry = iter.next();
            put(entry.getKey(), entry.getValue());
        }
    }

    private V putInternal(K key, final int keyHash, V value) {
        final int index = findIndex(getObjIndex(keyHash), keyHash, key);
        // For a new key the slot is NO_ENTRY or DELETED and its value is null, so null is
        // returned. Size grows only in that case, and overwriting an existing key leaves it
        // unchanged.
        final Object oldValue = values[index];
        if (isSpecial(keys[index])) {
            size += 1;
        }
        hashes[index] = keyHash;
        keys[index] = key;
        values[index] = value;
        if (DEBUG) {
            checkInvariants();
        }
        return (V) oldValue;
    }

    /**
     * The old arrays are saved before allocate() replaces them. Only live keys are reinserted,
     * with their stored hashes, so all tombstones are dropped.
     */
    void rehash(final int newCapacity) {
        final int[] oldHashes = hashes;
        final Object[] oldKeys = keys;
        final Object[] oldValues = values;
        allocate(newCapacity);

        for (int i = 0, j = i, count = oldHashes.length; i < count; i++, j++) {
            if (!isSpecial(oldKeys[j])) {
                putInternal((K) oldKeys[j], oldHashes[j], (V) oldValues[j]);
            }
        }

        if (DEBUG) {
            checkInvariants();
        }
    }

    private void rehashIfNeccessary(int count) {
        final int maxSize = getRequiredCapacity(count);
        // The table only grows; removals never shrink the capacity.
        if (maxSize > capacity) {
            rehash(maxSize);
            if (DEBUG) {
                checkInvariants();
            }
        }
    }

    /**
     * Concrete implementation of the remove(Object) method.
     */
    @Override
    public V remove(Object key) {
        modCount++;
        return removeInternal(key, getKeyHash(key));
    }

    /**
     * A live slot becomes DELETED rather than NO_ENTRY, so probe chains through this slot still
     * reach keys stored further along. A special slot is left alone and null is returned.
     */
    private V removeInternal(final int index) {
        Object oldValue = values[index];
        if (!isSpecial(keys[index])) {
            size--;
            deleted++;
            keys[index] = DELETED;
            values[index] = null;
        }
        if (DEBUG) {
            checkInvariants();
        }
        return (V) oldValue;
    }

    public V removeInternal(Object key, final int keyHash) {
        // For an absent key findIndex yields a special slot, so nothing changes and null is
        // returned.
        final int index = findIndex(getObjIndex(keyHash), keyHash, key);
        return removeInternal(index);
    }

    /**
     * Returns a <tt>int</tt> containing the number of mappings within the Map.
     *
     * @return <tt>int</tt> containing the number of mappings within the Map.
     */
    @Override
    public int size() {
        return size;
    }

    /**
     * Compares if two values are object reference equal or if they are equal
     * using the equals() method of the first value, if that one is not null.
     *
     * @param value One of the two values to be compared.
     * @param otherValue Another one of the two values to be compared.
     * @return <code>true</code> if the two values are equal.
     */
    protected boolean valueEquals(Object value, Object otherValue) {
        return value == otherValue || value != null && value.equals(otherValue);
    }

    /**
     * Returns a <tt>Collection</tt> view of the values in the Map.
     * The returned collection is bound to the underlying map. Unspecified
     * results are returned in case of concurrent modification, except for
     * using the remove() method of the iterator. Collection #clear()
     * is supported. Collection #remove(Object) is supported. Collection #add()
     * and #addAll() are not supported.
     *
     * @see java.util.Map#values()
     */
    @Override
    public Collection<V> values() {
        return valueCollection;
    }
}
