/*
 * Identity-keyed hash map that recycles its entry objects. The inherited put path calls
 * createEntry, which takes an entry from the pool stack when one is free and otherwise allocates a
 * new one. Every entry handed out is recorded on the entries stack. clear moves all recorded
 * entries back into the pool before emptying the map, so later puts reuse them instead of
 * allocating.
 */
package com.ibm.wps.state.utils.collections;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.Stack;

import java.util.Map;

import org.apache.commons.collections.map.IdentityMap;

/**
 * {@link IdentityMap} implementation that enables caching of entry instances.
 */
public final class CachedMap extends IdentityMap implements MapEx {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(CachedMap.class);

    /**
     * Entries available for reuse; filled only by clear and drained by createEntry.
     */
    protected Stack pool = new Stack();

    /**
     * Every entry created or recycled since the last clear.
     */
    protected Stack entries = new Stack();

    static class CachedEntry extends IdentityMap.IdentityEntry {

        protected CachedEntry(HashEntry next, int hashCode, Object key, Object value) {
            super(next, hashCode, key, value);
        }

        /**
         * Overwrites all four fields of a recycled entry so nothing from its previous mapping
         * survives.
         */
        protected CachedEntry reset(HashEntry next, int hashCode, Object key, Object value) {
            this.next = next;
            this.hashCode = hashCode;
            this.key = key;
            this.value = value;
            return this;
        }

    }

    /**
     * Constructs new cached map with specified initial entries capacity
     * 
     * @param capacity
     *            initial entries capacity
     */
    public CachedMap(int capacity) {
        super(capacity);
    }

    /**
     * Entry-based access for fast iterator-based processing
     * <p>
     * 
     * @see com.ibm.wps.state.utils.collections.MapEx#entry(java.lang.Object)
     */
    @Override
    public Map.Entry entry(Object key) {
        // Returns the live entry whose key is the same reference as key, or null when none
        // matches.
        return getEntry(key);
    }

    /**
     * Caching HashEntry instances
     * <p>
     * 
     * @see org.apache.commons.collections.map.AbstractHashedMap#createEntry(org.apache.commons.collections.map.AbstractHashedMap.HashEntry,
     *      int, java.lang.Object, java.lang.Object)
     */

    @Override
    protected HashEntry createEntry(HashEntry next, int hashCode, Object key, Object value) {
        CachedEntry result = null;
        if (pool.isEmpty()) {
            result = new CachedEntry(next, hashCode, key, value);
        }
        else {
            result = (CachedEntry) pool.pop();
            result.reset(next, hashCode, key, value);
        }

        // Recorded here so that clear can return it to the pool.
        entries.push(result);
        return result;
    }

    /**
     * Removes all entries from map <p>
     * @see org.apache.commons.collections.map.AbstractHashedMap#clear()
     */

    @Override
    public void clear() {
        // Must run before entries.clear; otherwise the entries would be lost rather than recycled.
        pool.pushAll(entries);
        entries.clear();
        super.clear();
    }

}
