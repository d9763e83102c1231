package com.ibm.portal.cache;

import com.ibm.portal.Identifiable;

/**
 * <p>Represents a cache of keyed objects.</p>
 * 
 */

public interface Cache extends Identifiable {
	/**
	 * This is a compile-time constant, inlined into readers, and DependencyCache redeclares it.
	 * get returns null both when a key is absent and when its entry is invalid. A null result
	 * therefore cannot tell a miss from an invalidated entry.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * <p>Gets an object from cache by key.</p>
	 * 
	 * @param key the key that identifies the target object
	 * 
	 * @return an object identified by the key or null if not found or invalid
	 */
	public Object get( Object key );
	
	/**
	 * <p>Stores a keyed object in the cache</p>
	 * 
	 * @param key the key to identify the cache value
	 * @param value the object to store
	 */
	public void put( Object key, Object value );
	
	/**
	 * <p>Instructs a cache to invalidate the entry for the key specified</p>
	 * @param key the key that identifies the target object
	 * 
	 */
	public void invalidate(Object key);
	
	/**
	 * <p>Instructs a cache to invalidate all entries</p>
	 */
	public void clear();
	
}
