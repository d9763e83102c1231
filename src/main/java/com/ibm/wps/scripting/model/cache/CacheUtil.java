package com.ibm.wps.scripting.model.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A higher level set of iterator helper functions for the cache facility. This
 * helper class contains various functions to collect, filter or distribute
 * values.
 *
 */
final class CacheUtil {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This helper class never gets instantiated.
     */
    private CacheUtil() {
        // nothing to do
    }

    /**
     * Collect all values of the iterator into a list.
     *
     * @param src
     *            the iterator to load, never <code>null</code>
     * @return a List containing the iterator contents.
     */
    public static List collectList(Iterator src) {
        List result = new ArrayList();
        // Drains the iterator; it has no elements left afterwards.
        addAll(src, result);
        return result;
    }

    /**
     * Copy all of the iterators values into a collection.
     *
     * @param from
     *            source iterator, never <code>null</code>
     * @param to
     *            target collection, never <code>null</code>
     */
    public static void addAll(Iterator from, Collection to) {
        while (from.hasNext()) {
            to.add(from.next());
        }
    }

    /**
     * Collect all values of the key/value map entry iterator into a map.
     *
     * @param mapEntries
     *            the Map.Entry iterator to load, never <code>null</code>
     * @return a new map containing the iterator contents.
     */
    public static Map collectMap(final Iterator mapEntries) {
        // A later entry with an equal key overwrites an earlier one, so the map may hold fewer
        // pairs than the entries read.
        Map result = new HashMap();
        putAll(mapEntries, result);
        return result;
    }

    /**
     * Copy all key/value pairs of the map entry iterator into a map.
     *
     * @param mapEntries
     *            source iterator containing key/value map entries, never
     *            <code>null</code>
     * @param to
     *            target map, never <code>null</code>
     */
    public static void putAll(final Iterator mapEntries, Map to) {
        while (mapEntries.hasNext()) {
            // Every element must be a Map.Entry. Anything else ends the copy with a
            // ClassCastException, and the pairs already copied stay in the target.
            final Map.Entry entry = (Map.Entry) mapEntries.next();
            to.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Filter the content of an iterator.
     *
     * @param from
     *            iterator over a source collection, never <code>null</code>
     * @param cf
     *            filter to be applied, never <code>null</code>
     * @return filtered iterator
     */
    public static Iterator filter(Iterator from, CacheFilter cf) {
        // The result is lazy: the filter runs while iterating, not here.
        return new FilteredIterator(from, cf);
    }

}
