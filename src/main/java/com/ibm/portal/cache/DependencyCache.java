package com.ibm.portal.cache;

/**
 * Extended Cache interface that allows to define dependencies for a cachable
 * object. This can be needed if it is dependent on an outside object identified
 * by an ObjectID.
 */
public interface DependencyCache<K,V> extends Cache<K,V>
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
	 * Place a new entry into the cache.
	 *
	 * @param key the key used to obtain the entry from the cache.
	 * @param value of the cache entry.
	 * @param userCacheIDs an array of external keys that are dependent upon
	 *                     this cache entry.
	 */
	void put( K key, V value, Object[] userCacheIDs );
}
