package com.ibm.wps.datastore.core;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * DependantMap is a Map of dependant data keyed by selector that
 * keeps a "dirty" flag telling whether it has been modified since
 * it was created or last cleaned.
 */
public class DependantMap extends HashMap {
    /** The copyright statement for this source file. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";
    /**
     * Creates an empty map.
     */
    public DependantMap() {
        // small initial capacity
        super(6);
    }

    /**
     * The dirty flag indicates when this HashMap has been modified
     * (via the bulk-setter or through put).
     */
    protected boolean dirty = false;

    /**
     * Returns an unmodifiable view of the selectors (keys) of this map.
     */
    public Collection getCleanedSelectors() {
        // The view is backed by this map, so it reflects later changes.
        return Collections.unmodifiableCollection(this.keySet());
    }

    /**
     * Returns an unmodifiable view of this map.
     */
    public Map getCleanedDependants() {
        // The view is backed by this map; writes through it fail, but changes made to this map
        // show up in it.
        return Collections.unmodifiableMap(this);
    }

    /**
     * Replaces the contents of this map with the given values.
     */
    public void setDependants(Map source) {
        // clear runs before putAll, so passing this map as source leaves it empty. Both steps mark
        // the map dirty.
        this.clear();
        this.putAll(source);
    }

    /**
     * Associates the specified value with the specified key in this map
     * and marks the map dirty.
     * @return previous value associated with specified key, or
     *         <tt>null</tt> if there was no mapping for key.
     * @param key key with which the specified value is to be associated.
     * @param value value to be associated with the specified key.
     * @throws NullPointerException if the specified key is <tt>null</tt>.
     * @see Map#put(Object, Object)
     */
    public Object put(Object key, Object value) {
        if (key == null)
            throw new NullPointerException("Key must not be null!");

        // The map is marked dirty even when the new value equals the old one.
        dirty = true;
        return super.put(key, value);
    }

    /**
     * Invoke the superclass put without dirtying this object.
     */
    Object putInternal(Object key, Object value) {
        if (key == null)
            throw new NullPointerException("Key must not be null!");
        // This rejects null keys the same way put does, but leaves the dirty flag unchanged.
        return super.put(key, value);
    }

    /**
     * Removes the mapping for this key from this map if present and marks the map dirty.
     *
     * @param selector key whose mapping is to be removed from the map.
     * @return previous value associated with specified key, or <tt>null</tt> if there was no mapping for key.
     */
    public Object remove(Object selector) {
        // The map is marked dirty even when the key was absent.
        dirty = true;
        return super.remove(selector);
    }

    /**
     * Clears the map and marks it dirty.
     */
    public void clear() {
        // The map is marked dirty even when it was already empty.
        dirty = true;
        super.clear();
    }

    /**
     * Copies all mappings into this map and marks it dirty.
     */
    public void putAll(Map t) {
        // The map is marked dirty even when the source map is empty.
        dirty = true;
        super.putAll(t);
    }

    /**
     * Return true if this map has been modified since it was
     * created or last cleaned.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Re-initialize the dirty state.
     */
    public void clean() {
        // Only the flag is reset; the contents are kept.
        dirty = false;
    }

}
