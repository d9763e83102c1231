package com.ibm.wps.datastore.impl;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Map of dependants that tracks whether it has been modified.
 */
public class DependantMap extends HashMap {
    /**
     * Every public change sets dirty, even one that changes nothing, such as removing an absent
     * key or clearing an empty map.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
            "GSA ADP Schedule Contract with Example Corp.";

    /** Flag to indicate whether the map has been changed since loading */
    protected boolean dirty = false;

    /**
     * Construct empty map
     */
    public DependantMap() {
        super(6);
    }

    /**
     * Returns the keys of <code>this</code> map.
     *
     * @return an unmodifiable view of the keys
     */
    public Collection getCleanedSelectors() {       
            // This is a read-only view, not a copy, so later changes to this map show through it.
            return Collections.unmodifiableCollection(this.keySet());       
    }
    /**
     * Returns the whole map.
     *
     * @return an unmodifiable view of <code>this</code>
     */
    public Map getCleanedDependants() {
        return Collections.unmodifiableMap(this);
    }

    /**
     * Set the values for <code>this</code> map. This means
     * this map is cleared before the new values are set.
     *
     * @param value the dependant data to be honoured from now on
     */
    public void setDependants(Map value) {
        // This always leaves the map dirty, even when the new contents equal the old or are empty.
        clear();
        putAll(value);
    }

    /**
     * Puts a value and marks the map as dirty.
     *
     * @param k is the first object. Must not be null
     * @param v is the second object
     *
     * @return has the same value as for regular maps
     */
    public Object put(Object k, Object v) {
        if (k == null) {
            throw new NullPointerException("Key must not be null!");
        }
        dirty = true;
        return super.put(k, v);
    }

    /**
     * Puts a value without marking the map as dirty.
     *
     * @param k is the first object. Must not be null
     * @param v is the second object
     *
     * @return has the same value as for regular maps
     */
    Object putInternal(Object k, Object v) {
        if (k == null) {
            throw new NullPointerException("Key must not be null!");
        }
        // This leaves dirty unchanged, so entries filled in while loading do not count as
        // modifications.
        return super.put(k, v);
    }

    public Object remove(Object k) {
        dirty = true;
        return super.remove(k);
    }

    public void clear() {
        dirty = true;
        super.clear();
    }

    public void putAll(Map t) {
        dirty = true;
        super.putAll(t);
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * Only the flag is reset; the entries stay.
     */
    public void clean() {
        dirty = false;
    }
}
