package com.ibm.wps.util;

import com.ibm.wps.util.visitors.CollectionVisitor;
import com.ibm.wps.util.visitors.MapVisitor;

import java.util.Map;

/**
 * A bidi map is a MultiMap that allows both a forward and
 * reverse lookup for a given key.  This is impossible
 * with a straight Map since the return of a get(key) 
 * is a value, but in the case of BidiMap the value can be
 * used as a key to get the Key from the BidiMap.
 * 
 */
public interface BidiMap
{

    /**
     * Removes all of the entries from the map
     */
    void clear();

    /**
     * Associates the key and value and stores it in the map
     * @param key the key to use
     * @param value the value associated with the key.
     */
    void put(Object key, Object value);

    /**
     * Associates ALL entries from the map
     * @param map the map whose entries are added
     */
    void putAll(Map map);

    /**
     * A call to <code>get</code> returns the value of the key
     * a call to <code>getKey(Object)</code> will return the key.
     * @param value the value to get the key for
     * @return the key
     */
    Object getKey(Object value);

    /**
     * A call to <code>get</code> returns the value of the key
     * a call to <code>getKey(Object)</code> will return the key.
     * @param key the key to get the value for.
     * @return the value
     */
    Object getValue(Object key);

    /**
     * Removes the key and value assicated with the key.
     * @param key the key to use
     */
    void removeKey(Object key);

    /**
     * Removes the key and value assicated with the value.
     * @param value the value to use
     */
    void removeValue(Object value);

    /**
     * Checks if the map contains the key already
     * @return true iff the key is in the map, false otherwise
     */
    boolean containsKey(Object key);

    /**
     * Checks if the map contains the value already
     * @param value the value
     * @return true iff the value is in the map, false otherwise
     */
    boolean containsValue(Object value);

    /**
     * Visits all the entries within the map using the visitor.
     * @param visitor the visitor
     * @param context any context needed by the visitor to complete its work
     */
    void visitEntries(MapVisitor visitor, Object context);

    /**
     * Visits all the keys within the map. Using the visitor.
     * @param visitor the visitor to use
     * @param context any context needed by the visitor to complete
     * its work
     */
    void visitKeys(CollectionVisitor visitor, Object context);

    /**
     * Visits all the values within the map. Using the visitor.
     * @param visitor the visitor to use
     * @param context any context needed by the visitor to complete
     * its work
     */
    void visitValues(CollectionVisitor visitor, Object context);

}
