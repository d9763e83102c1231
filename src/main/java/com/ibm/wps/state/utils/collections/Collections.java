package com.ibm.wps.state.utils.collections;

import com.ibm.utilities.collections.iterators.EmptyIterator;
import com.ibm.utilities.collections.lists.ArrayList;
import com.ibm.utilities.collections.lists.EmptyList;
import com.ibm.utilities.collections.maps.EmptyMap;
import com.ibm.utilities.collections.sets.EmptySet;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

/**
 * Static helper methods that are not present in java.util.Collections class
 * 
 */
public abstract class Collections {

    /** Copyright header */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Factory for additional map instances
     * 
     * 
     */
    public interface MapFactory {
        /**
         * Creates new Map instance
         * 
         * @return new empty map instance
         */
        <K, V> Map<K, V> newMap();

        /**
         * creates new map instance ready to take "at least" expectedSize elements without reallocations.
         * 
         * @param expectedSize
         *            expected size for map to store
         * @return new map instance.
         */
        <K, V> Map<K, V> newMap(int expectedSize);
    }

    /** Default factory implementation. Generates new maps through newHashMap. */
    private static final class DefaultMapFactory implements MapFactory {

        /**
         * Creates new hash map instance
         * 
         * @see com.ibm.wps.state.utils.collections.Collections.MapFactory#newMap()
         */
        public <K, V> Map<K, V> newMap() {
            // This returns a SmallMap through newHashMap, not a java.util.HashMap.
            return newHashMap();
        }

        /**
         * Creates new hash map instance
         * <p>
         * 
         * @see com.ibm.wps.state.utils.collections.Collections.MapFactory#newMap(int)
         */
        public <K, V> Map<K, V> newMap(int expectedSize) {
            return newHashMap(expectedSize);
        }
    }

    /** Default factory implementation for framework internals */
    public static final MapFactory DEFAULT_MAP_FACTORY = new DefaultMapFactory();

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Collections.class);

    /**
     * Add key-value mapping to map of sets. Creates set instances on demand
     * 
     * @param key
     *            - map of sets key
     * @param value
     *            - value to add
     * @param mapOfSets
     *            - map of sets
     * @return true if results are changed.
     */
    public static final <K, V> boolean add(K key, V value, Map<K, Set<V>> mapOfSets) {
        // The assert runs only with assertions enabled. Otherwise a null map throws
        // NullPointerException at get.
        assert (mapOfSets != null);

        Set<V> vset = mapOfSets.get(key);
        if (vset != null) {
            return vset.add(value);
        }

        // The set for a key is created only when its first value arrives.
        vset = newHashSet();
        mapOfSets.put(key, vset);
        return vset.add(value);
    }

    /**
     * Checks wheather collection contains any elements of supplied other collection
     * 
     * @param first
     *            - first collection
     * @param containsAny
     *            - elements to check for containment
     * @return true if first collection contains any element from "containsAny" collection
     * 
     */
    public static final <T> boolean containsAny(Collection<T> first, Collection<T> containsAny) {
        // A null on either side counts as no overlap rather than as an error.
        if ((first == null) || (containsAny == null)) {
            return false;
        }
        for (T el : containsAny) {
            if (first.contains(el)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates fast &amp; memory effective copy of supplied map returning {@link SmallMap} instance
     * 
     * @param sourceMap
     *            source map to copy content from.
     * @return newly created and initialized map instance
     */
    public static <K, V> Map<K, V> copyMap(Map<K, V> sourceMap) {
        Map<K, V> map;

        // A null or empty source still yields a new, empty map, never null.
        if (isEmpty(sourceMap)) {
            map = newHashMap();
        }
        else {
            map = new SmallMap(sourceMap);
        }

        return map;
    }

    /**
     * Return empty iterator
     * 
     * @return empty iterator
     */
    public static final <T> Iterator<T> emptyIterator() {
        return EmptyIterator.<T> singleton();
    }

    /**
     * check whether two collections contain same elements
     * 
     * @param first
     *            - first collection to check
     * @param second
     *            - second collection to check
     * @return true if collections contain same elements
     */
    public static final <T> boolean equals(Collection<T> first, Collection<T> second) {
        if (first == second) {
            return true;
        }
        if ((first == null) || (second == null)) {
            return false;
        }
        // The check is equal size plus containment in one direction, and duplicates are not
        // counted, so [a, a, b] and [a, b, b] compare equal.
        if (first.size() != second.size()) {
            return false;
        }

        for (T el : first) {
            if (!second.contains(el)) {
                return false;
            }
        }
        return true;
    }

    /**
     * check whether two lists contain same elements
     * 
     * @param first
     *            - first list to check
     * @param second
     *            - second list to check
     * @return true if collections contain same elements
     */
    public static final <T> boolean equals(List<T> first, List<T> second) {
        if (first == second) {
            return true;
        }
        if ((first == null) || (second == null)) {
            return false;
        }
        if (first.size() != second.size()) {
            return false;
        }

        for (int i = 0; i < first.size(); i++) {
            // Order matters here. Elements of first must not be null, because equals is called on
            // them.
            if (!first.get(i).equals(second.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Generic two level map implementation: get implementation.
     * 
     * Supplied map shall not be null and if null passed, this method will throw NullPointerException.
     * 
     * @param firstLevelKey
     *            - key that first level value will be returned
     * @param secondLevelKey
     *            - second level key
     * @param twoLevelsMap
     *            - map that is available through "firstLevelKey".
     * @return value that associated with "secondLevelKey" from map that is associated with "firstLevelKey".
     */
    public final static <T, K, V> V get(T firstLevelKey, K secondLevelKey, Map<T, Map<K, V>> twoLevelsMap) {
        // With assertions off, a null twoLevelsMap throws NullPointerException at get.
        assert (twoLevelsMap != null);

        Map<K, V> secondLevel = twoLevelsMap.get(firstLevelKey);
        // A missing first-level map gives null, the same as a missing second-level key.
        return (secondLevel != null) ? secondLevel.get(secondLevelKey) : null;
    }

    /**
     * Empty list instance.
     * 
     * @return a list with no elements.
     */
    public static <E> List<E> getEmptyList() {
        return EmptyList.<E> singleton();
    }

    /**
     * Empty Map
     * 
     * @return empty map instance.
     */
    public static <K, V> Map<K, V> getEmptyMap() {
        return EmptyMap.<K, V> singleton();
    }

    /**
     * Empty set
     * 
     * @return empty set instance.
     */
    public static <E> Set<E> getEmptySet() {
        return EmptySet.<E> singleton();
    }

    private static <E> E internalMax(Collection<E> collection, Comparator<E> comparator) {
        if (collection.isEmpty()) {
            return null;
        }
        Iterator<E> it = collection.iterator();

        E first = it.next();
        E res = first;
        E next;
        while (it.hasNext()) {
            next = it.next();
            // Only a strictly greater element replaces res, so the first of equal maxima is kept.
            // An empty collection gives null.
            if (comparator.compare(next, res) > 0) {
                res = next;
            }
        }
        return res;
    }

    private static <E> E internalMax(List<E> list, Comparator<E> comparator) {
        E max;
        int size = list.size();
        if (size > 0) {
            max = list.get(0);
            for (int i = 1; i < size; i++) {
                E next = list.get(i);
                // The indexed variant follows the same tie rule: the earliest maximum wins.
                if (comparator.compare(next, max) > 0) {
                    max = next;
                }
            }
        }
        else {
            max = null;
        }

        return max;
    }

    private static <E> E internalMin(Collection<E> collection, Comparator<E> comparator) {
        if (collection.isEmpty()) {
            return null;
        }
        Iterator<E> it = collection.iterator();

        E first = it.next();
        E res = first;
        E next;
        while (it.hasNext()) {
            next = it.next();
            // Only a strictly smaller element replaces res, so the earliest of equal minima is
            // kept.
            if (comparator.compare(next, res) < 0) {
                res = next;
            }
        }
        return res;
    }

    private static <E> E internalMin(List<E> list, Comparator<E> comparator) {
        E min;
        int size = list.size();
        if (size > 0) {
            min = list.get(0);
            for (int i = 1; i < size; i++) {
                E next = list.get(i);
                if (comparator.compare(next, min) < 0) {
                    min = next;
                }
            }
        }
        else {
            min = null;
        }
        return min;
    }

    /**
     * check whether specified map is empty instance
     * 
     * @param map
     *            - map to check
     * @return true if map is null or map is empty
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return (map == null) || map.isEmpty();
    }

    /**
     * Retrieves iterator for collections. If null passed, replaces empty iterator
     * 
     * @param collection
     *            - collection to retrieve iterator
     * @return collection iterator
     * @see EmptyIterator
     * 
     */
    public static final <T> Iterator<T> iterator(Collection<T> collection) {
        // A null or empty collection yields the shared empty iterator instead of throwing.
        return (collection != null) && (!collection.isEmpty()) ? collection.iterator() : Collections.<T> emptyIterator();
    }

    /**
     * retrieves element with the max value defined by comparator
     * <p/>
     * Null collection is invalid argument
     * <p/>
     * Null collection element is invalid argument
     * 
     * @param collection
     *            collection to process
     * @param comparator
     *            comparator to define max element
     * @return max element or null if collection is empty
     */
    public static <E> E max(Collection<E> collection, Comparator<E> comparator) {
        // RandomAccess collections take the indexed path, and this cast requires them to be Lists.
        // A null collection throws NullPointerException.
        return (collection instanceof RandomAccess) ? internalMax((List<E>) collection, comparator) : internalMax(collection, comparator);
    }

    /**
     * Retrieves element with the min value defined by comparator
     * <p/>
     * Null collection is invalid argument
     * <p/>
     * Null collection element is invalid argument
     * 
     * @param collection
     *            collection to process
     * @param comparator
     *            comparator to define min element
     * @return min element or null if collection is empty
     */
    public static <E> E min(Collection<E> collection, Comparator<E> comparator) {
        // Dispatch works as in max: RandomAccess collections must be Lists.
        return (collection instanceof RandomAccess) ? internalMin((List<E>) collection, comparator) : internalMin(collection, comparator);
    }

    /** enable small optimized map implementation */
    protected final static boolean ENABLE_SMALL_MAP = true;

    /**
     * Creates fast optimized hash map
     * 
     * @return SmallMap instance.
     */
    public static <K, V> Map<K, V> newHashMap() {
        return new SmallMap();
    }

    /**
     * Creates map instance with specified initial capacity
     * 
     * @param expectedSize
     *            initial map capacity
     * @return SmallMap instance.
     * 
     */
    public static <K, V> Map<K, V> newHashMap(int expectedSize) {
        return new SmallMap(expectedSize);
    }

    /**
     * Creates fast hash set
     * 
     * @return HashSet instance
     * 
     */
    public static <E> Set<E> newHashSet() {
        return new HashSet<E>();
    }

    /**
     * Creates HashSet instance with specific initial size. It is "optimization" for operations where you expect big collections of elements.
     * 
     * @param cnt
     *            - number of elements
     * @return HashSet instance with specified capacity
     * 
     */
    public static <E> Set<E> newHashSet(int cnt) {
        return new HashSet<E>(cnt);
    }

    /** creates new identity map with the expected size */
    public static <K, V> Map<K, V> newIdentityMap(int expectedSize) {
        // Keys are compared by identity (==), not by equals.
        return new IdentityHashMap(expectedSize);
    }

    public static <E> List<E> newList() {
        // The default initial capacity is 16.
        return newList(16);
    }

    public static <E> List<E> newList(int size) {
        return new ArrayList(size);
    }

    /**
     * Two-level map support: put(k1,k2,v,map) using get;put (optimized)
     * 
     * @param firstLevelKey
     *            - key of the second level map
     * @param secondLevelKey
     *            - key within the second level map
     * @param value
     *            - value to store
     * @param twoLevelsMap
     *            - map of maps
     * @return previously associated value
     */
    public final static <T, K, V> V put(T firstLevelKey, K secondLevelKey, V value, Map<T, Map<K, V>> twoLevelsMap) {
        assert (twoLevelsMap != null);

        Map<K, V> secondLevel = twoLevelsMap.get(firstLevelKey);
        // The inner map is created on the first put for a key. The return value is the previous
        // value, or null.
        if (secondLevel != null) {
            return secondLevel.put(secondLevelKey, value);
        }
        else {
            secondLevel = newHashMap();
            twoLevelsMap.put(firstLevelKey, secondLevel);
            return secondLevel.put(secondLevelKey, value);
        }
    }

    /**
     * Removes value associated with secondLevelKey from map that is associated with first level key .
     * 
     * @param firstLevelKey
     *            - map that is associated with firstLevelValue will be used
     * @param secondLevelKey
     *            - key to retrieve value from map that is associated with obect firstLevelKey
     * @param twoLevelsMap
     *            - map of maps
     * @return previously associated value
     */
    public final static <T, K, V> V removeFromMap(T firstLevelKey, K secondLevelKey, Map<T, Map<K, V>> twoLevelsMap) {
        assert (twoLevelsMap != null);

        Map<K, V> secondLevel = twoLevelsMap.get(firstLevelKey);
        if (secondLevel != null) {
            V oldValue = secondLevel.remove(secondLevelKey);
            // An inner map left empty is removed, so this method never leaves an empty
            // second-level map behind.
            if (secondLevel.isEmpty()) {
                twoLevelsMap.remove(firstLevelKey);
            }
            return oldValue;
        }

        return null;
    }

    /**
     * Remove value from map of sets.
     * 
     * @param <K>
     *            - map key type
     * @param <V>
     *            - set values type
     * @param key
     *            - key
     * @param value
     *            - value to remove from set
     * @param mapOfSets
     *            - map of sets
     * @return true if map of sets is changed
     */
    public static final <K, V> boolean removeFromSet(K key, V value, Map<K, Set<V>> mapOfSets) {
        assert (mapOfSets != null);

        Set<V> vset = mapOfSets.get(key);
        if (vset != null) {
            boolean changed = vset.remove(value);
            // A set left empty is removed together with its key, matching the lazy creation in
            // add.
            if (vset.isEmpty()) {
                mapOfSets.remove(key);
            }
            return changed;
        }

        return false;
    }

    /**
     * The private constructor, together with the abstract modifier, prevents instances.
     */
    private Collections() {
    }
}
