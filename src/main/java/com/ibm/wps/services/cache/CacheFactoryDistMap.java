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
 * This implementation creates an instance of a distributed map as implemented in
 * <code>com.ibm.wps.services.cache.DistributedMapCache</code> for every request.
 *
 */
final class CacheFactoryDistMap extends CacheFactoryImpl {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2003 - "
			+ "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Hides CacheFactoryImpl.cacheFactory, so this singleton is separate from the base factory's.
	 */
	private static volatile CacheFactory cacheFactory = null;

	public static CacheFactory getCacheFactory() {
		if (cacheFactory == null) {
			Object o = CacheFactoryDistMap.class;
			synchronized (o) {
				if (cacheFactory == null) {
					cacheFactory = new CacheFactoryDistMap();
				}
			}
		}
		return cacheFactory;
	}

	private CacheFactoryDistMap() {
		super();
	}

	/**
	 * Only stores the properties. The global property check and factory selection of the base init
	 * are skipped, and getCache here never consults them.
	 */
	protected void init(Properties aProperties) {
		this.properties = aProperties;
	}

	public Cache getCache(ObjectID id, MetaData config) {
		return createNewDistMapInstance(id, config);
	}

	private Cache createNewDistMapInstance(ObjectID id, MetaData config) {
		if (logger.isLogging(110)) {
			logger.entry(110, "createNewDistMapInstance(ObjectID, MetaData)", id, config);
		}

		/* find the cache name (id) of the cache to instantiate */
		String name = id.getUniqueName();
		// Falls back to the serialized object ID. If that serialization also fails, no cache is
		// created and null is returned.
		if (name == null) {
			name = objectID2String(id);
		}
		if (name == null) {
			return null;
		}

		/* cache parameters */
		String size = asString(getProperty(config, KEY_SIZE, name), "128");
		boolean useSoftRef = asBoolean(getProperty(config, KEY_SOFTREF, name), false);

		// call the constructor of a cache instance
		if (logger.isLogging(110)) {
			logger.text(110, "new DistMap: name: ", name);
			logger.text(110, "new DistMap: size: ", size);
		}
		return new DistributedMapCache(id, name, size, useSoftRef);
	}

}
