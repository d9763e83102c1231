/*
 * Describes a cached value that also serves as a data source. It exposes the stored value's
 * unmodifiable key, the key's parameters and the time it was cached.
 */
package com.ibm.wps.resolver.cache;

import com.ibm.portal.resolver.cache.CachedDataSourceFactory;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.utilities.collections.maps.UnmodifiableMap;

import java.net.URI;

/**
 * <code>CacheValue</code> defines the contract for cached values.
 */
public interface CacheValue<T>
	extends
		DataSource,
		CachedDataSourceFactory.Value<T>
{

	public UnmodifiableCacheKey getKey();

	public UnmodifiableMap<String, String[]> getParameters();

	/**
	 * Milliseconds since the epoch; CacheValueImpl turns it into a Date for its dump.
	 */
	public long getTime();

	@Override
	public URI getURI();

}
