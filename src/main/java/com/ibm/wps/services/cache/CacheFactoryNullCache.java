package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.util.Properties;

/** 
 * This class is a singleton implementation of a 
 * <code>com.ibm.portal.cache.CacheFactory</code>.
 * 
 * This implementation creates an instance of a null cache as implemented in 
 * <code>com.ibm.wps.services.cache.NullCache</code> for every request.
 * 
 */
final class CacheFactoryNullCache extends CacheFactoryImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2003 - "
			+ "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Hides the base class field, giving this factory its own singleton.
	 */
	private static volatile CacheFactory cacheFactory = null;

	public static CacheFactory getCacheFactory() {
		if (cacheFactory == null) {
			Object o = CacheFactoryNullCache.class;
			synchronized (o) {
				if (cacheFactory == null) {
					cacheFactory = new CacheFactoryNullCache();
				}
			}
		}
		return cacheFactory;
	}

	/**
	 * Private constructor to enforce creation using the Singleton pattern
	 */
	private CacheFactoryNullCache() {
		super();
	}

	/**
	 * Skips the global property check of the base init. No logic is built, because getCache never
	 * needs it.
	 */
	protected void init(Properties aProperties) {
		this.properties = aProperties;
	}

	/**
	 * Returns a fresh NullCache on every call and never stores it in cacheMap. The inherited
	 * getCache(String) resolves or registers the name and then also ends up here.
	 */
	public Cache getCache(ObjectID id) {
		return new NullCache(id);
	}

	public Cache getCache(ObjectID id, MetaData config) {
		return new NullCache(id);
	}

}
