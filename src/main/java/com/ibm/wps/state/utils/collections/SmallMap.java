package com.ibm.wps.state.utils.collections;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The SmallMap is built for fast put/get usage with a very small amount of 
 * elements within the map.
 * The internal array used for the storage of the key/value has an initial
 * size of 13 elements.
 * <br>
 * This implementation of a map is valuable if heavy put/get usage and simple
 * iteration is used. If high concurrency is required another implementation
 * should be used to ensure resonable performance.
 * 
 *
 */
public class SmallMap extends AbstractMap {

    /**
     * Distance used when looking for entries (ensuring larger chains when adding entries because elements with same
     * hash code and same module value of capacity are added to the same chain). The distances must not be multiples of
     * the prime numbers used, or wrong chains are created (because the values do not match the chain entries added
     * before). As only a limited count of prime numbers is used, the maximum count of elements to be added to a list
     * must be relatively small.
     */
    private final static int[] CHAIN_DISTANCES = new int[] { 3, 5, 7, 11 };

    /**
     * When true, every mutation re-verifies the whole table through checkInvariants(), and
     * computeCapacity prints the size it chose.
     */
    private static final boolean DEBUG = false;

    /** Value used as placeholder for DELETED entries. */
    private static final Object DELETED = new SpecialKey("DELETED");

    /**
     * The minimal size of the table used to represent the map.
     */
    private static final int MIN_CAPACITY = 13;

    /** Value used as placeholder for NO_ENTRY elements. */
    private static final Object NO_ENTRY = new SpecialKey("NO_ENTRY");

    /**
     * Masking the sign bit and then taking % 4 picks the same entry as objHash & 3 in findIndex
     * and get(), also for negative hashes. Hash -2 gives index 2, which is distance 7.
     */
    private static int getChainDistance(int objHash) {
        final int limit = (objHash & Integer.MAX_VALUE) % 4;
        return CHAIN_DISTANCES[limit];
    }

    /**
     * Markers are compared by identity. No caller key can be one of them, because SpecialKey is
     * private and keeps Object's identity equals.
     */
    private static final boolean isSpecial(Object o) {
        return (o == NO_ENTRY || o == DELETED);
    }

    /**
     * Test harness
     * @param args
     */
    public static void main(String[] args) throws Exception {
        // The asserts only take effect when assertions are enabled. A requested size of 7 is
        // raised to the minimum capacity of 13.
        SmallMap testMap = new SmallMap(7);
        Object testKey = Integer.valueOf(1);

        // Plain put at start
        assert (!testMap.containsKey(testKey));
        assert (!testMap.containsValue("test"));
        testMap.put(testKey, "test");
        assert ("test".equals(testMap.get(testKey)));
        assert (testMap.containsKey(testKey));
        assert (testMap.containsValue("test"));

        // Use negative values (negative hashes make < 0 indices etc.)
        testMap.put(Integer.valueOf(-2), "testNegative");
        assert ("testNegative".equals(testMap.get(Integer.valueOf(-2))));

        // Use null key
        assert (!testMap.containsKey(null));
        testMap.put(null, "testNull");
        assert ("testNull".equals(testMap.get(null)));
        assert (testMap.containsKey(null));
        assert (!testMap.containsValue(null));

        // Use null value
        testMap.put(Integer.valueOf(2), null);
        assert (testMap.get(Integer.valueOf(2)) == null);
        assert (testMap.containsKey(Integer.valueOf(2)));
        assert (testMap.containsValue(null));

        // Use two elements in same chain
        Object conflictKey = Integer.valueOf(1 + testMap.capacity);

        // make sure, hash of test key and conflict key target the same index
        assert (testMap.getObjIndex(1) == testMap.getObjIndex(conflictKey.hashCode()));
        assert (null == testMap.get(conflictKey));
        assert (null == testMap.get(Integer.valueOf(testMap.nextChainIndex(1, getChainDistance(1)))));
        testMap.put(conflictKey, "testConflict");
        assert ("testConflict".equals(testMap.get(conflictKey)));
        assert ("test".equals(testMap.get(testKey)));

        // Replace values and remove
        Object old = testMap.put(testKey, "testNew");
        assert ("test".equals(old));
        assert ("testNew".equals(testMap.get(testKey)));
        old = testMap.remove(testKey);
        assert ("testNew".equals(old));
        assert ("testConflict".equals(testMap.get(conflictKey)));

        // Check clone and copy
        Map otherMap = (Map) testMap.clone();
        assert (testMap.equals(otherMap));

        // Check rehash
        testMap.rehash(testMap.capacity * 2);

        // ConcurrentModification test
        Iterator it = testMap.entrySet().iterator();
        // The put bumps modCount, so next() on the earlier iterator is expected to throw
        // ConcurrentModificationException.
        try {
            testMap.put(testKey, "test");
            it.next();
        } catch (ConcurrentModificationException ex) {
            // NOP
        }

        System.out.println("successful");
    }

    /** Current capacity of key/value arrays. */
    private int capacity;

    /** Number of deleted entries (which are replaced by DELETED in key table. */
    private int deleted;

    /**
     * Cache of hash values for the elements stored within so there has never to done a hashCode() operation on the
     * objects - it will be relatively expensive because most calls of get() etc. will be with equals objects, so the
     * compare would be comparable expensive.
     */
    private int[] hashes;

    /** Usable keys. */
    private Object[] keys;

    /**
     * Together with loadDiv this keeps size at most 3/5 of capacity, because getRequiredCapacity
     * asks for size * 5 / 3 slots.
     */
    private long loadMul = 3;

    private long loadDiv = 5;

    /**
     * The count of modifications to the map, regardless to the count of elements returned up to now by an iterator. It
     * is used to detect concurrent modifications to the map during element iteration (necessary as iteration is done
     * with an index).
     */
    private int modCount = 0;

    /** Number of defined entries corresponds to size(). */
    private int size;

    /** Usable values. */
    private Object[] values;

    /**
     * Create a map with default size.
     * 
     */
    public SmallMap() {
        this(MIN_CAPACITY);
    }

    /**
     * Constructs ap map with initial size.
     * 
     * @param requiredCapacity
     */
    public SmallMap(int requiredCapacity) {
        allocate(requiredCapacity);
    }

    /**
     * Create a map from another map.
     * 
     * @param other
     *            the map to use as a template
     */
    public SmallMap(Map other) {
        allocate(getRequiredCapacity(other.size()));
        putAll(other);
    }

    /**
     * Allocate fresh maps for internal arrays. The given capacity is rounded to an corresponding valid capacity.
     * 
     * @param requiredCapacity
     */
    private void allocate(int requiredCapacity) {
        capacity = computeCapacity(requiredCapacity);

        // New arrays start full of null, and null is a legal key. clear() must therefore fill keys
        // with NO_ENTRY before the table can be searched.
        hashes = new int[capacity];
        keys = new Object[capacity];
        values = new Object[capacity];

        clear();

        if (DEBUG) checkInvariants();
    }

    /**
     * These hold only between operations. Every non-marker key sits where get() finds it under its
     * cached hash, and marker slots carry null values.
     */
    private void checkInvariants() {
        assert (capacity >= size + deleted);
        assert (keys.length == capacity);

        int countUsed = 0;
        int countDeleted = 0;
        for (int i = 0; i < capacity; i++) {
            if (keys[i] == NO_ENTRY) {
                assert (values[i] == null);
            } else if (keys[i] == DELETED) {
                assert (values[i] == null);
                countDeleted++;
            } else {
                assert (hashes[i] == getObjHash(keys[i]));
                countUsed++;
                // get() computes the home slot inline rather than through getObjIndex, so this
                // also checks that both paths agree.
                assert (get(keys[i]) == values[i]); // as using different hashes, also check get()
            }
        }

        assert (size == countUsed);
        assert (deleted == countDeleted);
    }

    public void clear() {
        // Bumped so that any open iterator fails instead of walking the emptied table.
        modCount++;
        Arrays.fill(keys, NO_ENTRY);
        Arrays.fill(values, null);
        deleted = 0;
        size = 0;

        if (DEBUG) checkInvariants();
    }

    protected Object clone() throws CloneNotSupportedException {
        // The copy constructor copies the arrays as they are when the capacities match. Otherwise
        // it reinserts slot by slot using the cached hashes.
        return new SmallMap(this);
    }

    /**
     * Compute a valid capacity that is large enough to hold the requested number of elements. The capacity is selected
     * in a way that it contains as much as possible relative prime capacities.
     * 
     * @param requiredCapacity
     * @return
     */
    private int computeCapacity(int requiredCapacity) {
        // Doubling plus one keeps the size odd: 13, 27, 55 and so on. For a requirement of 20 the
        // loop stops at 27, a multiple of 3, so 29 is returned.
        int newCapacity;

        // The new target size must be large enough to store as much elements like before
        for (newCapacity = MIN_CAPACITY; newCapacity < requiredCapacity; newCapacity = (newCapacity * 2) + 1);

        // Compute next value that is valid for this implementation.
        while (!isValidCapacity(newCapacity)) {
            // Steps of 2 keep the candidate odd. A valid candidate is never a multiple of 3, 5, 7
            // or 11.
            newCapacity += 2;
        }

        if (DEBUG) System.out.println("capacity : " + newCapacity);

        return newCapacity;
    }

    /**
     * Check if map contains a given element.
     * 
     * @param key
     *            key of element
     * @return true if at least one element for given key present in map
     */
    public boolean containsKey(Object key) {
        // For an absent key findIndex returns a free slot, whose key is a marker, hence the
        // isSpecial test.
        int h = getObjHash(key);
        int i = getObjIndex(h);
        int k = findIndex(i, h, key);
        return !isSpecial(keys[k]);
    }

    /**
     * Check if map contains a given element. This won't be optimzed because values are only compared as a last resort.
     * 
     * @param value
     *            value of element
     * @return true if at least one element for given value present in map
     */
    public boolean containsValue(Object value) {
        for (int i = 0; i < capacity; i++) {
            // Marker slots hold null values, so without the key test a search for null would match
            // empty slots.
            if (objEquals(value, values[i]) && !isSpecial(keys[i])) return true;
        }
        return false;
    }

    public Set entrySet() {
        return new EntrySet();
    }
    
    /**
     * Look for the index of the given key. If the key is not present, the index of a free slot in its chain is
     * returned, preferring a deleted slot over an unused one.
     * 
     * @param i
     *            calculated index
     * @param key
     *            key to look for
     * @return the given index if matching or a result index corresponding to some free entry
     */
    private final int findIndex(int i, int objHash, Object key) {
        // A DELETED slot cannot end the search, because the key may sit further along a chain that
        // ran through that slot before the removal.
        int deletedIndex = -1;
        Object testKey = keys[i];
        // First check if the given index is directly a match
        if (testKey == NO_ENTRY)
            return i;
        else if (testKey == DELETED)
            deletedIndex = i;
        else if ((hashes[i] == objHash) && objEquals(testKey, key)) return i;
        // Search in chain for matching entry
        int chainDistance = CHAIN_DISTANCES[objHash & 3];
        while (true) {
            // Each chain distance is prime and none divides capacity, so the steps reach every
            // slot before returning to the start.
            i = (i + chainDistance) % capacity;
            testKey = keys[i];
            if (testKey == NO_ENTRY) break;
            if (testKey == DELETED) {
                if (deletedIndex == -1) deletedIndex = i;
            } else if ((hashes[i] == objHash) && objEquals(testKey, key)) break;
        }
        // When the key was not found and we had found an free slot previously use this one
        if ((deletedIndex != -1) && (keys[i] == NO_ENTRY)) i = deletedIndex;
        return i;
    }

    /**
     * Get the value from the given key.
     * 
     * @param key
     * @return
     */
    public Object get(Object key) {
        // Note: implementation is intentionally same as put/findIndex(int, int, Object) for faster access
        int objHash = getObjHash(key);
        // This is the same value as getObjIndex(objHash), computed inline.
        int i = (objHash & 0x7FFFFFFF) % capacity;
        Object testKey = keys[i];
        // First check if the given index is directly a match
        if (testKey == NO_ENTRY)
            return null;
        else if ((testKey != DELETED) && (hashes[i] == objHash) && objEquals(testKey, key))
            return values[i];
        // Search in chain for matching entry
        int chainDistance = CHAIN_DISTANCES[objHash & 3];
        while (true) {
            i = (i + chainDistance) % capacity;
            testKey = keys[i];
            if (testKey == NO_ENTRY) break;
            if ((testKey != DELETED) && (hashes[i] == objHash) && objEquals(testKey, key)) return values[i];
        }
        return null;
    }

    /**
     * Get the value from the given key. The hashcode value is also given, to avoid the need to recompute the value over
     * and over again.
     * 
     * @param key
     * @param hash
     * @return
     */
    private Object getInternal(Object key, int hash) {
        int i = getObjIndex(hash);
        int k = findIndex(i, hash, key);
        // A missing key leads to a free slot, whose value is null, so it reads the same as a key
        // mapped to null.
        return values[k]; // Index after find is always valid.
    }

    /**
     * Return the hash code for an given object.
     * 
     * @param obj
     * @return
     */
    private final static int getObjHash(Object obj) {
        // A null key hashes to 0 and is then stored like any other key.
        return (obj == null) ? 0 : obj.hashCode();
    }

    /**
     * Get the array index for an object, regarding the usage of negative values.
     * <b>Notice:</b>Do _NOT_ use % for negative values, it will return negative indices for negative hash values.
     * 
     * @param objHash
     *            hash of the object to lookup for corresponding index
     * @return index for key table
     */
    protected final int getObjIndex(int objHash) {
        // Clear the sign bit, so the modulo is never negative.
        return (objHash & 0x7FFFFFFF) % capacity; // >= 0
    }

    /**
     * Calculate needed capacity for a given count of elements to store.
     * 
     * @param requiredSize
     *            count of elements that need to fit within the map.
     * @return Returns the required size, this value must not fit the real allocated size
     */
    private int getRequiredCapacity(int requiredSize) {
        // Because loadDiv is long, the product is long and a large count cannot overflow int
        // before the division. 8 entries need 40 / 3 = 13 slots; 9 entries need 15.
        return (int) ((requiredSize * loadDiv) / loadMul);
    }

    public boolean isEmpty() {
        return size == 0;
    }

    /**
     * Check if capacity is suitable for SmallMap implementation.
     * 
     * @param newCapacity capacity candidate
     * @return true if this capacity can be used
     */
    private boolean isValidCapacity(int newCapacity) {
        // The capacity must not be a multiple of any chain distance,
        // otherwise a chain would not cover all possible indices.
        for (int i = 0; i < CHAIN_DISTANCES.length; i++) {
            if (newCapacity % CHAIN_DISTANCES[i] == 0) return false;
        }
        return true;
    }

    public Set keySet() {
        return new KeySet();
    }

    /**
     * Return the next index used within a collision chain to simply the creation.
     * 
     * @param i
     * @param chainDistance
     * @return
     */
    private final int nextChainIndex(int i, int chainDistance) {
        return (i + chainDistance) % capacity;
    }

    /**
     * This is a quick equals of two objects.
     * 
     * @param obj1
     * @param obj2
     * @return
     */
    private final static boolean objEquals(Object obj1, Object obj2) {
        return (obj1 == obj2) || ((obj1 != null) && obj1.equals(obj2));
    }

    /**
     * Put an element into the map.
     * 
     * @param key
     *            key to store for
     * @param value
     *            value to store
     * @return always old value for given key
     */
    public Object put(Object key, Object value) {
        modCount++;
        // Growth is checked for size + 1 even when the key already exists, so replacing a value
        // can still trigger a rehash.
        rehashIfNeccessary(size + 1);
        return putInternal(key, getObjHash(key), value);
    }

    /**
     * Copy all elements of given map into this map.
     * 
     * @param other
     */
    public void putAll(Map other) {
        modCount++;
        // The map is sized for both maps together, which overestimates when their keys overlap.
        rehashIfNeccessary(size + other.size());
        // Optimized versions if other Map is SmallMap
        if (other instanceof SmallMap) {
            SmallMap smOther = (SmallMap) other;
            // Equal capacity puts every key on the same slot, so the arrays, DELETED markers
            // included, can be copied as they are. This only applies while this map holds nothing.
            if ((size == 0) && (capacity == smOther.capacity)) {
                putAll1(smOther);
            } else {
                putAll2(smOther);
            }
        } else {
            putAll3(other);
        }
        if (DEBUG) checkInvariants();
    }

    /**
     * Fast implementation of putAll if current map is empty and both map have the same capacity.
     * 
     * @param smOther
     */
    private void putAll1(SmallMap smOther) {
        size = smOther.size;
        deleted = smOther.deleted;
        System.arraycopy(smOther.hashes, 0, hashes, 0, capacity);
        System.arraycopy(smOther.keys, 0, keys, 0, capacity);
        System.arraycopy(smOther.values, 0, values, 0, capacity);
    }

    /**
     * Regular implementation of putAll if other map is of type SmallMap .
     * 
     * @param smOther
     */
    private void putAll2(SmallMap smOther) {
        int max = smOther.capacity;
        for (int i = 0; i < max; i++) {
            // The other map's cached hashes are reused, so no key's hashCode() is called again.
            if (!isSpecial(smOther.keys[i])) {
                putInternal(smOther.keys[i], smOther.hashes[i], smOther.values[i]);
            }
        }
    }

    /**
     * Regular implementation of putAll if other map if of other type.
     * 
     * @param other
     */
    private void putAll3(Map other) {
        for (Iterator it = other.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Each put bumps modCount and rechecks growth, although capacity was already ensured
            // above.
            put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * This method is to be used internally. It assumes that map capacity has been appropriately ensured and that this
     * modification does not conflict with any open iterators (or throws an appropriate exception).
     * 
     * @param key
     * @param objHash
     * @param value
     * @return
     */
    private Object putInternal(Object key, int objHash, Object value) {
        int i = getObjIndex(objHash);
        i = findIndex(i, objHash, key);
        Object foundValue = values[i];
        // A free slot, unused or deleted, means a new key. A live slot means its value is replaced
        // and returned.
        if (isSpecial(keys[i])) {
            size++;
        }
        hashes[i] = objHash;
        keys[i] = key;
        values[i] = value;
        if (DEBUG) checkInvariants();
        return foundValue;
    }

    /**
     * Adjust capacity of internal storage.
     * 
     * @param newCapacity the new targeted minimum capacity of the map
     */
    private void rehash(int newCapacity) {
        int[] oldHashes = this.hashes;
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        // allocate() resets the counters and fills the new arrays. Only live keys are reinserted,
        // so DELETED markers are dropped.
        allocate(newCapacity);
        int max = oldHashes.length;
        for (int i = 0; i < max; i++) {
            if (!isSpecial(oldKeys[i])) {
                putInternal(oldKeys[i], oldHashes[i], oldValues[i]);
            }
        }
    }

    private void rehashIfNeccessary(int newSize) {
        int requiredCapacity = getRequiredCapacity(newSize);
        if (requiredCapacity > capacity) rehash(requiredCapacity);
    }

    public Object remove(Object key) {
        if (DEBUG) checkInvariants();
        // Bumped even when the key is absent.
        modCount++;
        return removeInternal(key, getObjHash(key));
    }

    private Object removeInternal(int i) {
        Object foundValue = values[i];
        // Removing an absent key lands on a free slot, which returns its null value and changes
        // nothing.
        if (!isSpecial(keys[i])) {
            size--;
            deleted++;
            // The slot is marked DELETED rather than NO_ENTRY, so chains that ran through it still
            // reach the keys that follow.
            keys[i] = DELETED;
            values[i] = null;
        }
        if (DEBUG) checkInvariants();
        return foundValue;
    }

    public Object removeInternal(Object key, int objHash) {
        int i = getObjIndex(objHash);
        i = findIndex(i, objHash, key);
        return removeInternal(i);
    }

    public int size() {
        return size;
    }

    public Collection values() {
        return new ValuesCollection();
    }

    /**
     * Implementation for values() .
     * 
     */
    private class ValuesCollection extends BaseCollection {
        /**
         * Iterator for {@link SmallMap.ValuesCollection}.
         * 
         */
        private class InternalIterator extends BaseIterator {
            public Object next() {
                return SmallMap.this.values[nextIndex()];
            }
        }
        public boolean contains(Object o) {
            return SmallMap.this.containsValue(o);
        }
        public Iterator iterator() {
            return new InternalIterator();
        }
        public boolean remove(Object o) {
            for (int i = 0; i < capacity; i++) {
                // Only the first live slot in table order whose value equals o is removed.
                if (isSpecial(keys[i])) continue;
                if (objEquals(o, values[i])) {
                    removeInternal(i);
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Special key used for NO_ENTRY and DELETED elements.
     * 
     */
    private static class SpecialKey {
        String str;

        SpecialKey(String str) {
            this.str = str;
        }

        public String toString() {
            return str;
        }
    }

    /**
     * Implementation of KeySet collection,.
     * 
     */
    private class KeySet extends BaseCollection {
        /**
         * Iterator for {@link SmallMap.KeySet}.
         * 
         */
        private class InternalIterator extends BaseIterator {
            public Object next() {
                return SmallMap.this.keys[nextIndex()];
            }
        }

        public boolean contains(Object o) {
            return containsKey(o);
        }

        public Iterator iterator() {
            return new InternalIterator();
        }

        public boolean remove(Object o) {
            // Presence is checked before removing, because the removed value may be null even for
            // a key that was present.
            boolean present = containsKey(o);
            removeInternal(o, getObjHash(o));
            return present;
        }
    }
    
    /**
     * Iterator for {@link SmallMap.EntrySet}.
     * 
     */
    private class EntrySetIterator extends BaseIterator implements Map.Entry {

        /**
         * Keys and values are compared with ==, not equals().
         */
        public boolean equals(Object o) {
            if (!(o instanceof Map.Entry)) return false;
            Map.Entry entry = (Map.Entry) o;
            return (entry.getKey() == getKey()) && (entry.getValue() == getValue());
        }

        public Object getKey() {
            checkValid();
            return SmallMap.this.keys[index];
        }

        public Object getValue() {
            checkValid();
            return SmallMap.this.values[index];
        }

        public int hashCode() {
            // This is the key hash XOR the value hash, with null counted as 0, as Map.Entry
            // defines.
            return SmallMap.this.hashes[index] ^ getObjHash(SmallMap.this.values[index]);
        }

        /**
         * The iterator itself is the entry that is returned. An entry kept past the next call to
         * next() therefore reads the new slot.
         */
        public Object next() {
            nextIndex();
            return this;
        }

        public Object setValue(Object value) {
            checkValid();
            Object result = SmallMap.this.values[index];
            // Writes straight into the slot without touching modCount, so the iteration can
            // continue.
            SmallMap.this.values[index] = value;
            return result;
        }

        public String toString() {
            return getKey() + "=" + getValue();
        }
    }

    private class EntrySet extends BaseCollection {

        public boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) return false;
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            return objEquals(getInternal(key, getObjHash(key)), entry.getValue());
        }

        public Iterator iterator() {
            return new EntrySetIterator();
        }

        public boolean remove(Object o) {
            if (!(o instanceof Map.Entry)) return false;
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            if (!objEquals(getInternal(key, getObjHash(key)), entry.getValue())) return false;
            removeInternal(key, getObjHash(key));
            return true;
        }
    }
    
    /**
     * Base class for iterators of SmallMap.
     * 
     */
    private abstract class BaseIterator implements Iterator {
        protected int found = 0;

        protected int index = -1;

        /**
         * Captured when the iterator is created. Any later change to modCount makes the iterator
         * fail.
         */
        private final int initialModCount = modCount;

        protected void checkComodification() {
            if (initialModCount != modCount) throw new ConcurrentModificationException();
        }

        protected void checkValid() {
            checkComodification();
            if (index < 0) throw new IllegalStateException("next() was never called");
            // Guards against a second remove() at the same position.
            if (keys[index] == DELETED) throw new IllegalStateException("remove() already called at current position");
        }

        public boolean hasNext() {
            checkComodification();
            // found counts the live entries returned so far.
            return found < size;
        }

        protected int nextIndex() {
            checkComodification();
            if (!hasNext()) throw new NoSuchElementException();
            do {
                // The scan runs only after hasNext() has confirmed that fewer than size entries
                // were returned. Marker slots are skipped.
                index++;
            } while (isSpecial(keys[index]));
            found++;
            return index;
        }

        public void remove() {
            checkValid();
            // modCount is left as it is, so this iterator stays usable after the removal.
            removeInternal(index);
        }
    }

    /**
     * Base collection for provide access of internal querified arrays. The iterator used by the collection is
     * implemented by the sub classes providing the support for iterating over the entries.
     * 
     *
     */
    private abstract class BaseCollection extends AbstractSet {
        /**
         * The views delegate to the map, so they show its current content rather than a copy.
         */
        public void clear() {
            SmallMap.this.clear();
        }

        public boolean isEmpty() {
            return SmallMap.this.isEmpty();
        }

        public int size() {
            return SmallMap.this.size();
        }
    }

}
