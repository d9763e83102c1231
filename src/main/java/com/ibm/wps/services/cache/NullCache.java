package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;

import java.io.Serializable;

/**
 * A serializable cache that mimics a normal Cache but never stores anything.
 */
public final class NullCache<K,V> implements Cache<K,V>, DependencyCache<K,V>, Serializable {

	/**
	 * Kept fixed so serialized instances stay readable; changing it makes earlier serialized forms
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 6103L;
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Both fields are written with the instance, so the ObjectID given must itself be serializable
     * or serialization throws.
     */
    private final ObjectID myObjectID;
    private final String name;

    /*
     * Constructor
     */
    public NullCache(ObjectID id) {
    	myObjectID = id;
    	// A null name makes getName fall back to the class name.
    	name = null;
    }
    
    /*
     * Constructor
     */
    public NullCache(ObjectID id, String name) {
        myObjectID = id;
    	this.name = name;
    }

    /*
     * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
     */
    public V get(Object key) {
        // Always a miss, because nothing is ever stored. Callers must be able to rebuild every
        // value.
        return null;
    }
    
    /*
     * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
     */
    public void put(K key, V value) {
    }
    
    /*
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public void invalidate(Object key) {
    }
    
    /*
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public void clear() {
    }
    
    /*
     * @see com.ibm.portal.cache.Cache#getObjectID()
     */
    public ObjectID getObjectID() {
        return myObjectID;
    }
    
    /*
     * @see com.ibm.portal.cache.DependencyCache#put(java.lang.Object, java.lang.Object, java.lang.Object[])
     */
    public void put(K key, V value, Object[] dependencyIds) {
    }
    
    /*
     * Returns the given name, or the class name if none was given.
     */
    public String getName() {
		// For example, new NullCache(id) reports "com.ibm.wps.services.cache.NullCache", while new
		// NullCache(id, "x") reports "x".
		return name==null?"com.ibm.wps.services.cache.NullCache":name;
    }
}
