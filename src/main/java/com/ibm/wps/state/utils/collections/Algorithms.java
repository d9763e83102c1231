package com.ibm.wps.state.utils.collections;

import com.ibm.wps.stl.Functional;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Collection of utility methods for manipulation of collections
 * 
 */
public class Algorithms {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Copy values from source map to target map
     * <p>
     * Null target map and null source map are invalid arguments. All  values from source map are mirrored to clean map.
     * <p>
     * 
     * @param target
     *            - target map
     * @param source
     *            - source map
     * @return returns target
     */
    public static <K, V> Map<? super K, ? super V> copyTo(Map<? super K, ? super V> target, Map<? extends K, ? extends V> source) {

        // The target is emptied first, so afterwards it holds exactly the source mappings, null
        // values included. The isEmpty checks only skip needless calls.
        if (!target.isEmpty()) {
            target.clear();
        }

        if (!source.isEmpty()) {
            target.putAll(source);
        }

        return target;
    }

    /**
     * Mirrors values from source map to target map
     * <p>
     * Null target map is invalid argument. Null values in source map are removed from target map
     * <p>
     * Does not enable processing of null source map.
     * 
     * @param target
     *            - target map
     * @param source
     *            - source map
     * @param optimize
     *            - when false, the source map is first copied with copyToOptimized
     * @return returns target
     */
    public static <K, V> Map<? super K, ? super V> copyTo(Map<? super K, ? super V> target, Map<? extends K, ? extends V> source, boolean optimize) {

        // With optimize false the target first receives every source mapping, null values
        // included. The loop below then removes the null-valued keys again.
        if (!optimize) {
            copyToOptimized(target, source);
        }

        if (!source.isEmpty()) {

            if (!target.isEmpty()) {
                // Dropping target keys that source lacks makes the result mirror source: it ends
                // with exactly the source keys whose value is non-null.
                target.keySet().retainAll(source.keySet());
            }

            for (Iterator<? extends Entry<? extends K, ? extends V>> iterator = source.entrySet().iterator(); iterator.hasNext();) {
                Entry<? extends K, ? extends V> entry = iterator.next();

                // A null source value means absent, so the key is removed rather than stored.
                // Example: target {a=1, b=2} and source {a=null, c=3} give {c=3}.
                if (entry.getValue() == null) {
                    target.remove(entry.getKey());
                }
                else {
                    target.put(entry.getKey(), entry.getValue());
                }
            }

        }
        else if (!target.isEmpty()) {
            // An empty source mirrors to an empty target.
            target.clear();
        }

        return target;
    }

    /**
     * Optimized variant for non mirror copy with non null values in source map
     * <p>
     * Does not fulfill requirements for null source map.
     * 
     * @param target
     *            - target map
     * @param source
     *            - source map
     * @return returns target
     */
    public static <K, V> Map<? super K, ? super V> copyToOptimized(final Map<? super K, ? super V> target, Map<? extends K, ? extends V> source) {
        if (source.isEmpty()) {
            if (!target.isEmpty()) {
                target.clear();
            }
        }
        else {
            if (!target.isEmpty()) {
                // Keys that source lacks are dropped and the kept keys are overwritten by putAll.
                // The target ends with exactly the source mappings, null values included.
                target.keySet().retainAll(source.keySet());
            }
            target.putAll(source);
        }

        return target;
    }

    /**
     * Checks whether two objects are equal handling arrays inside
     * <p>
     * Null-safe
     * 
     * @param o1
     *            - first object to process
     * @param o2
     *            - second object to process
     * @return true if objects are equal including array situation.
     */
    public static boolean equals(Object o1, Object o2) {

        // Two nulls count as equal. A null o2 with a non-null o1 falls through to o1.equals(null).
        if (o1 == null) {
            return o2 == null;
        }

        if (o1 == o2) {
            return true;
        }

        // Arrays compare by content, and deepEquals also descends into nested arrays. Arrays of
        // different component types, such as int[] and long[], reach o1.equals(o2) and compare by
        // identity.
        if ((o1 instanceof Object[]) && (o2 instanceof Object[])) {
            return Arrays.deepEquals((Object[]) o1, (Object[]) o2);
        }

        if ((o1 instanceof byte[]) && (o2 instanceof byte[])) {
            return Arrays.equals((byte[]) o1, (byte[]) o2);
        }
        if ((o1 instanceof short[]) && (o2 instanceof short[])) {
            return Arrays.equals((short[]) o1, (short[]) o2);
        }
        if ((o1 instanceof int[]) && (o2 instanceof int[])) {
            return Arrays.equals((int[]) o1, (int[]) o2);
        }
        if ((o1 instanceof long[]) && (o2 instanceof long[])) {
            return Arrays.equals((long[]) o1, (long[]) o2);
        }
        if ((o1 instanceof char[]) && (o2 instanceof char[])) {
            return Arrays.equals((char[]) o1, (char[]) o2);
        }
        if ((o1 instanceof float[]) && (o2 instanceof float[])) {
            return Arrays.equals((float[]) o1, (float[]) o2);
        }
        if ((o1 instanceof double[]) && (o2 instanceof double[])) {
            return Arrays.equals((double[]) o1, (double[]) o2);
        }
        if ((o1 instanceof boolean[]) && (o2 instanceof boolean[])) {
            return Arrays.equals((boolean[]) o1, (boolean[]) o2);
        }

        return o1.equals(o2);
    }

    /**
     * Effectively removes elements from input collection that not present in supplied collection
     * <p>
     * Supplied collection is invalid argument
     * <p>
     * 
     * @param <T>
     *            - tagetCollection type
     * @param targetCollection
     *            - collection to retain elements
     * @param retainCollection
     *            - indicates which elements should be retained
     * @param scratch
     *            - scratch set
     * @return true if targetCollection was modifed
     */
    public static <T> boolean retainAll(final Collection<T> targetCollection, final Collection<? extends T> retainCollection, final Set<T> scratch) {
        // scratch is overwritten and must be a different instance from targetCollection. The
        // method returns false when nothing had to be removed.
        if (targetCollection.isEmpty()) {
            return false;
        }

        if (retainCollection.isEmpty()) {
            targetCollection.clear();
            return true;
        }

        scratch.clear();
        scratch.addAll(targetCollection);
        // scratch now holds the elements to drop. Example: target {a, b, c} with retain {b} leaves
        // scratch {a, c}, and the target becomes {b}.
        scratch.removeAll(retainCollection);
        if (scratch.isEmpty()) {
            return false;
        }

        // removeAll drops every occurrence, so all duplicates of a dropped element in a list
        // target go.
        targetCollection.removeAll(scratch);
        return true;
    }

    /**
     * Effectively removes entries from input map that not present in supplied collection
     * <p>
     * Supplied collection is invalid argument
     * <p>
     * Enable to process entrySet.
     * 
     * @param <K>
     *            - map key type
     * @param <V>
     *            - map value type
     * @param targetCollection
     *            - map to retain entries
     * @param retainCollection
     *            - indicates which entries should be retained
     * @param scratch
     *            - scratch map
     * @return true if targetCollection was modifed
     */
    public static <K, V> boolean retainAll(final Map<K, V> targetCollection, final Collection<Entry<K, V>> retainCollection, final Map<K, V> scratch) {
        // scratch is overwritten and must be a different instance from targetCollection.
        if (targetCollection.isEmpty()) {
            return false;
        }

        if (retainCollection.isEmpty()) {
            targetCollection.clear();
            return true;
        }

        scratch.clear();
        scratch.putAll(targetCollection);
        // Entries match on both key and value. Target {k=1} with retain [k=2] loses k, since the
        // entry k=1 is not in retainCollection.
        scratch.entrySet().removeAll(retainCollection);
        if (scratch.isEmpty()) {
            return false;
        }

        targetCollection.entrySet().removeAll(scratch.entrySet());
        return true;
    }

    /**
     * Splits mapToSplit content to 2 parts depending on if identifiers are present in identifiers collection Split is done by key
     * <p>
     * Input mapToSplit is invalid argument and is not modified.
     * <p>
     * 
     * 
     * @param identifiedMap
     *            - (output) defines attributes that has identifier in
     * @param restOfMap
     *            - (or output) defines attributes that has no identifier in
     * @param mapToSplit
     *            - (input) set of original attributes to split
     * @param identifiers
     *            - (input) set of attribute identifiers that should be processed
     */
    public static <K, V> void splitByKey(final Map<? super K, ? super V> identifiedMap, final Map<? super K, ? super V> restOfMap, final Map<? extends K, ? extends V> mapToSplit,
            final Collection<? super K> identifiers) {

        // Both outputs are cleared first, so neither may be the same instance as mapToSplit, or
        // the input would be emptied before it is read. Every key lands in exactly one output.
        identifiedMap.clear();
        restOfMap.clear();
        if (!mapToSplit.isEmpty()) {
            for (Iterator<? extends Entry<? extends K, ? extends V>> iter = mapToSplit.entrySet().iterator(); iter.hasNext();) {
                Entry<? extends K, ? extends V> entry = iter.next();
                K key = entry.getKey();
                V value = entry.getValue();
                if (identifiers.contains(key)) {
                    identifiedMap.put(key, value);
                }
                else {
                    restOfMap.put(key, value);
                }
            }
        }
    }

    /**
     * Splits mapToSplit content to 2 parts depending on if identifiers predicate selects in identifiers collection Split is done by key
     * <p>
     * Input mapToSplit is invalid argument and is not modified.
     * <p>
     * 
     * 
     * @param identifiedMap
     *            - (output) defines attributes that has identifier in
     * @param restOfMap
     *            - (or output) defines attributes that has no identifier in
     * @param mapToSplit
     *            - (input) set of original attributes to split
     * @param filter
     *            - (input) predicate for attribute identifiers that should be processed
     */
    public static <K, V> void splitByKey(final Map<? super K, ? super V> identifiedMap, final Map<? super K, ? super V> restOfMap, final Map<? extends K, ? extends V> mapToSplit,
            final Functional.UnaryCompare<? super K> filter) {

        // As in the collection variant, the outputs are cleared first and must differ from
        // mapToSplit. The filter decides per key.
        identifiedMap.clear();
        restOfMap.clear();
        if (!mapToSplit.isEmpty()) {
            for (Iterator<? extends Entry<? extends K, ? extends V>> iter = mapToSplit.entrySet().iterator(); iter.hasNext();) {
                Entry<? extends K, ? extends V> entry = iter.next();
                K key = entry.getKey();
                V value = entry.getValue();
                if (filter.unCmp(key)) {
                    identifiedMap.put(key, value);
                }
                else {
                    restOfMap.put(key, value);
                }
            }
        }
    }

    /**
     * Splits mapToSplit content to 2 parts depending on if identifiers predicate selects in identifiers collection Split is done by value.
     * <p>
     * Input mapToSplit is invalid argument and is not modified.
     * <p>
     * 
     * 
     * @param restOfMap
     *            - (or output) defines attributes that has no identifier in
     * @param identifiedMap
     *            - (output) defines attributes that has identifier in
     * @param mapToSplit
     *            - (input) set of original attributes to split
     * @param filter
     *            - (input) predicate for attribute identifiers that should be processed
     */
    public static <K, V> void splitByValue(final Map<? super K, ? super V> restOfMap, final Collection<? super K> identifiedMap, final Map<? extends K, ? extends V> mapToSplit,
            final Functional.UnaryCompare<? super V> filter) {

        // The outputs are cleared first and must differ from mapToSplit. Matching entries
        // contribute only their key; their value is dropped.
        restOfMap.clear();
        identifiedMap.clear();
        if (!mapToSplit.isEmpty()) {
            for (Iterator<? extends Entry<? extends K, ? extends V>> iter = mapToSplit.entrySet().iterator(); iter.hasNext();) {
                Entry<? extends K, ? extends V> entry = iter.next();
                V value = entry.getValue();
                if (filter.unCmp(value)) {
                    identifiedMap.add(entry.getKey());
                }
                else {
                    restOfMap.put(entry.getKey(), value);
                }
            }
        }
    }

    /**
     * Splits mapToSplit content to 2 parts depending on if identifiers are present in identifiers collection Split is done by value.
     * <p>
     * Removes null elements.
     * <p>
     * Input mapToSplit is invalid argument and is not modified.
     * <p>
     * 
     * 
     * @param restOfMap
     *            - (or output) defines attributes that has no identifier in
     * @param identifiedMap
     *            - (output) defines attributes that has identifier in
     * @param mapToSplit
     *            - (input) set of original attributes to split
     */
    public static <K, V> void splitNullValues(final Map<? super K, ? super V> restOfMap, final Collection<? super K> identifiedMap, final Map<? extends K, ? extends V> mapToSplit) {

        // Null-valued entries contribute only their key to identifiedMap, so restOfMap never
        // receives a null value.
        restOfMap.clear();
        identifiedMap.clear();
        if (!mapToSplit.isEmpty()) {
            for (Iterator<? extends Entry<? extends K, ? extends V>> iter = mapToSplit.entrySet().iterator(); iter.hasNext();) {
                Entry<? extends K, ? extends V> entry = iter.next();
                V value = entry.getValue();
                if (value == null) {
                    identifiedMap.add(entry.getKey());
                }
                else {
                    restOfMap.put(entry.getKey(), value);
                }
            }
        }
    }

}
