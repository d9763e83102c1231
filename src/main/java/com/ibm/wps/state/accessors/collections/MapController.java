package com.ibm.wps.state.accessors.collections;

import java.util.Map;

/**
 * The methods of this interface update the key value pairs of
 * the DOM node which constructs the table. There are methods to
 * update, add and remove one or many pairs of (key,value).
 */
public interface MapController extends MapLoader {

    /**
     * Update all pairs existing in the table. The pairs are specified in a
     * Map.
     * 
     * @param aMap
     *            a Map containing the pairs to update.
     */
    public void update(Map aMap);

    /**
     * Update an existing pair with the new value.
     * 
     * @param aKey
     *            the key of the entry
     * @param aValue
     *            the value for the entry
     */
    public void update(Object aKey, Object aValue);

    /**
     * Add multiple table entries to the DOM node.
     * 
     * @param aMap
     *            a Map containing the pairs to add.
     */
    public void add(Map aMap);

    /**
     * Add an (key,value) entry to the DOM node.
     * 
     * @param aKey
     *            the key of the entry
     * @param aValue
     *            the value for the entry
     */
    public void add(Object aKey, Object aValue);

    /**
     * Remove all listed entries from the table.
     * 
     * @param aMap
     *            a Map containing the entries to delete.
     */
    public void remove(Map aMap);

    /**
     * Remove a (key, value) entry from the table.
     * 
     * @param aKey
     *            the key of the entry
     * @param aValue
     *            the value for the entry
     */
    public void remove(Object aKey, Object aValue);

}
