package com.ibm.portal.cache;

/**
 * The <i>Cache Monitor</i> is a service that maintains statistics pertaining to
 * the monitored cache. Like as the other statistics, cache statistics are
 * supposed to be accumulative. In case the monitored <i>Cache</i> is opened
 * again all values must be maintained over the period of time for which the
 * <i>Cache Monitor</i> entity lives.
 * <p>
 * Note that: the lifetime of a monitor must be as long as it's cache, too! This
 * means that during a scope of a given <i>Cache Factory</i> instance, a cache
 * monitor serves one and the same instance to any caller that has the same
 * locator. This rule applies to any cache and whether any previous cache still
 * exists or is re-created (by having it opened/closed).
 * <p>
 * A <i>Cache Factory</i> is responsible to operate and maintain cache monitor
 * statistics.
 * 
 * @see CacheFactory#getCacheMonitor(String)
 */
public interface CacheMonitor<K, V> extends Cache<K, V>, ForEachKey<K> {
	/** The Portal copyright. */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the cache name.
	 */
	String getName();

	/**
	 * Returns the number of elements that are available in the cache.
	 * 
	 * @return the number of cache entries.
	 */
	int size();
}
