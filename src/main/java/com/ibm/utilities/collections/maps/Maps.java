package com.ibm.utilities.collections.maps;

import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is a factory for maps.
 */
public class Maps {
    /**
     * Get the singleton empty map.
     * 
     * @return the singleton empty map
     */
    public static final <K, V> UnmodifiableMap<K, V> emptyMap() {
        return EmptyMap.singleton();
    }

    /**
     * Get a case insensitive map copy.
     * 
     * @param aCopy
     *            the <code>Map</code> to be copied
     * @return the unmodifiable map
     */
    public static final <T> UnmodifiableMap<String, ? extends T> unmodifiableCaseInsensitiveStringMap(
            final Map<? extends String, ? extends T> aCopy) {
        // A null or empty map gives the shared empty map.
        if ((aCopy == null) || aCopy.isEmpty()) {
            return emptyMap();
        } else if (aCopy instanceof UnmodifiableMap) {
            // Any UnmodifiableMap is returned as is. Its key comparison then follows that map,
            // whether or not it ignores case.
            return (UnmodifiableMap<String, T>) aCopy;
        } else {
            // Unlike the other factories, a single entry gets no separate class here.
            return new UnmodifiableCaseInsensitiveStringMapOnArray<T>(aCopy);
        }
    }

    /**
     * Get an unmodifiable map copy.
     * 
     * @param aCopy
     *            the <code>Map</code> to be copied
     * @return the unmodifiable map
     */
    public static final <K extends Comparable<? super K>, V> UnmodifiableMap<K, V> unmodifiableMap(
            final Map<K, V> aCopy) {
        // Uses the natural ordering of K, hence the Comparable bound.
        return Maps.unmodifiableMap(aCopy, Algorithm.comparator());
    }

    /**
     * Get an unmodifiable map copy.
     * 
     * @param aCopy
     *            the <code>Map</code> to be copied
     * @param aComparator
     *            the {@link Comparator} to be used when ordering elements.
     * @return the unmodifiable map
     */
    public static final <K, V> UnmodifiableMap<K, V> unmodifiableMap(
            final Map<? extends K, ? extends V> aCopy,
            final Comparator<? super K> aComparator) {
        if ((aCopy == null) || aCopy.isEmpty()) {
            return emptyMap();
        } else if (aCopy instanceof UnmodifiableMap) {
            // An existing UnmodifiableMap is returned without copying, and aComparator is not
            // applied to it.
            return (UnmodifiableMap<K, V>) aCopy;
        } else if (aCopy.size() == 1) {
            // With one entry there is nothing to order, so aComparator is unused.
            return new UnmodifiableSingleElementMap<K, V>(aCopy.entrySet().iterator().next());
        } else {
            return new UnmodifiableMapOnArray<K, V>(aCopy, aComparator);
        }
    }

    /**
     * Get a string-keyed map copy.
     * 
     * @param aCopy
     *            the <code>Map</code> to be copied
     * @return the unmodifiable map
     */
    public static final <T> UnmodifiableMap<String, ? extends T> unmodifiableStringMap(
            final Map<? extends String, ? extends T> aCopy) {
        if ((aCopy == null) || aCopy.isEmpty()) {
            return emptyMap();
        } else if (aCopy instanceof UnmodifiableMap) {
            return (UnmodifiableMap<String, T>) aCopy;
        } else if (aCopy.size() == 1) {
            // A single entry needs no array or ordering.
            return new UnmodifiableSingleElementMap<String, T>(aCopy.entrySet().iterator().next());
        } else {
            return new UnmodifiableStringMapOnArray<T>(aCopy);
        }
    }

    /**
     * Returns an unmodifiable map holding, for each element of the source, the key and the value
     * that the two operators compute from it; a later element replaces an earlier one of the same
     * key.
     */
    public static final <S, K, V> UnmodifiableMap<K, V> unmodifiableMap(
            final Collection<? extends S> aSource,
            final Functional.UnaryOperator<? super S, ? extends K> aKeys,
            final Functional.UnaryOperator<? super S, ? extends V> aValues,
            final Comparator<? super K> aComparator) {
        final Map<K, V> copy = new LinkedHashMap<K, V>(aSource.size());
        for (S element : aSource) {
            copy.put(aKeys.unFct(element), aValues.unFct(element));
        }
        return unmodifiableMap(copy, aComparator);
    }
}
