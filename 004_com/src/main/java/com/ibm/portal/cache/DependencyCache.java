package com.ibm.portal.cache;

/**
 * <p>A cache whose entries can be stored together with dependencies.</p>
 *
 * @see com.ibm.portal.cache.CacheFactory
 *
 */

public interface DependencyCache extends Cache {

	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Puts an item in the cache with a variable number of dependencies that are used
	 * to validate the object that is being stored in the cache.
	 *
	 * @param key The key under which to store this object.
	 * @param value The data to store.
	 * @param dependencies One or more dependency objects that affect the validity of this data.
	 */

	public void put(Object key, Object value, Object[] dependencies);

}
