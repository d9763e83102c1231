/*
 * Stands in for a cache during Java serialization by keeping only the cache's name. On
 * deserialization, readResolve looks that name up in the cache factory from CacheManager and
 * returns the registered cache in place of the proxy, so the stream yields the live instance
 * rather than a copy.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;

class SerializationProxy implements Serializable
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd., 5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Northwind Ltd. 2001, 2009 - All Rights reserved. " + "US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Northwind Ltd.";

	/**
	 * Transient, so it is not written to the stream; readResolve fetches the factory again before
	 * the lookup.
	 */
	protected transient CacheFactory cacheFactory;

	protected final String cacheName;

	public SerializationProxy(AbstractCache cache)
	{
		this(cache, CacheManager.getCacheFactory());
	}

	public SerializationProxy(AbstractCache cache, CacheFactory cacheFactory)
	{
		this.cacheName = cache.getName();
		this.cacheFactory = cacheFactory;
	}

	protected Object readResolve() throws ObjectStreamException
	{
		cacheFactory = CacheManager.getCacheFactory();
		Cache cache = cacheFactory.getCache(cacheName);
		// If no cache is registered under the saved name, deserialization fails with an exception
		// naming it.
		if (cache == null)
		{
			throw new CacheDeserializeException(cacheName);
		}
		return cache;
	}

	protected static final class CacheDeserializeException extends ObjectStreamException
	{

		public CacheDeserializeException(String cacheName)
		{
			super("Unable to deserialize cache '" + cacheName + "'!");
		}

	}

}
