package com.ibm.portal.cache;

import com.ibm.portal.ListModel;
import com.ibm.portal.LocatorProvider;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;

/**
 * Cache Factory interface.
 * A factory which is used to create, delete and look up caches.
 */
@SuppressWarnings("unchecked")
public interface CacheFactory
        extends ListModel, LocatorProvider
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
	 * Gets a cache by its object id. If no cache is found, a new cache
	 * is made with the given object id. If the cache type is set to global scope,
	 * the cache will be created with global scoping. Otherwise it will be
	 * cluster scoped.
	 *
	 * @param id the object id of the cache.
	 * 
	 * @return the cache.
	 */
	Cache getCache( ObjectID id );

	/**
	 * Gets a cache by its name. If no cache is found, a new cache
	 * is made with the given name. If the cache type is set to global scope,
	 * the cache will be created with global scoping. Otherwise it will be
	 * cluster scoped.
	 *
	 * @param name of the cache.
	 * 
	 * @return the cache.
	 */
	Cache getCache( String name );

	/**
	 * Gets a cache by its object id. If no cache is found, a new cache
	 * is made with the given object id. If the scoping is set to global scope,
	 * the cache will be created with global scoping. Otherwise it will be
	 * cluster scoped.
	 *
	 * @param id the object id of the cache.
	 * @param scoping the MetaData-Object for this Cache
	 * 
	 * @return the cache.
	 */
	Cache getCache( ObjectID id, MetaData scoping );

	/**
	 * Gets a cache by its name. If no cache is found, a new cache
	 * is made with the given name. If the scoping is set to global scope,
	 * the cache will be created with global scoping. Otherwise it will be
	 * cluster scoped.
	 *
	 * @param name of the cache.
	 * @param scoping the MetaData-Object for this Cache
	 *
	 * @return the cache.
	 */
	Cache getCache( String name, MetaData scoping );

	/**
	 * Closes the cache with the given object id.
	 *
	 * @param id the id of the cache
	 */
	void closeCache( ObjectID id );

	/**
	 * Closes the cache with the given name.
	 *
	 * @param name of the cache.
	 */
	void closeCache( String name );
}
