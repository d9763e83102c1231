package com.ibm.portal.cache;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;

/**
 * <p>This interface allows access to the underlying cache layer.  Caches are
 * obtained by object id or by name, optionally with metadata describing how
 * the cache should be created or refreshed.  An example of an extended cache
 * object is the <code>DependencyCache</code>.</p>
 * 
 */ 

public interface CacheFactory extends ListModel, LocatorProvider  {

	/**
	 * This is a compile-time constant, inlined into readers. Each cache can be reached by ObjectID
	 * or by name, and the MetaData variants add hints on creation or refresh. Because both
	 * getCache and closeCache are overloaded on ObjectID and String, a literal null argument is
	 * ambiguous and will not compile. No checked exceptions are declared.
	 */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, " +
		"5724-E76 and 5724-E77, " +
		"(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Gets the cache specified by the  ObjectID.
	 *
	 * @param		objectid the <code>ObjectID</code> which denotes the key on which to find.
	 * @return		The cache.
	 */

	public Cache getCache(ObjectID objectid);

	/**
	 * Gets the cache specified by the name.
	 *
	 * @param		name The name of the cache to find.
	 * @return		The cache.
	 */

        public Cache getCache(String name);

	/**
	 * Gets the cache specified by objectid, using the given metadata.
	 *
	 * @param		objectid the <code>ObjectID</code> which denotes the key on which to find.
	 * @param metadata additional knowledge/hints about how this cache should be created or refreshed
	 * @return		The cache.
	 */

	public Cache getCache(ObjectID objectid, MetaData metadata);

	/**
	 * Gets the cache specified by the name, using the given metadata.
	 *
	 * @param		name The name of the cache to find.
	 * @param metadata additional knowledge/hints about how this cache should be created or refreshed
	 * @return		The cache.
	 */

        public Cache getCache(String name, MetaData metadata);

	/**
	 * Closes the cache specified by the object ID.
	 *
	 * @param		objectid the <code>ObjectID</code> which denotes the key on which to find.
	 */

	public void closeCache(ObjectID objectid);

	/**
	 * Closes the cache specified by name.
	 *
	 * @param		name The name of the cache to close.
	 */

	public void closeCache(String name);

}
