package com.ibm.portal.cache;

import com.ibm.portal.Identifiable;

/**
 * Cache interface.
 */
@SuppressWarnings("unchecked")
public interface Cache<K,V>
        extends Identifiable
{
	////////////////////////////////////////////////////////////////////////////
	// Constants

	/**
	 * Copyright statement.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

	////////////////////////////////////////////////////////////////////////////
	// Public Methods

	/**
	 * Retrieves an entry from the cache.
	 *
	 * @param key is used to obtain the cache entry from the cache.
	 *       
	 * @return the entry of the cache.  Null is returned if the entry could not
	 * be found within the cache.
	 *
	 * @see Cache#put(java.lang.Object, java.lang.Object)
	 */ 
	V get( Object key );

	/** 
	 * Caches an item keyed by the object type.
	 *
	 * @param key the key of the cache entry, must be consistent with 
	 * 	<code>key's</code> <code>equals(Object)</code> method.
	 * @param g the item to cache.
	 *
	 * @see Cache#get(java.lang.Object)
	 */
	void put( K key, V g );
         
	/**
	 * Invalidates a given cache entry, if present.
	 *
	 * @param key of the cache entry.
	 */
	void invalidate(Object key);
	
	/**
	 * Clears the complete cache.
	 */
	void clear();
}
