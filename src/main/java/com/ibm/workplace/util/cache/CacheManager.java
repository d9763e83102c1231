package com.ibm.workplace.util.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps the named caches of the workplace components, so every caller asking for one name shares
 * one cache.
 */
public class CacheManager {

	private final Map caches = new HashMap();

	/**
	 * The cache of the given name, made with the given size and life in seconds when it does not
	 * exist yet.
	 */
	public synchronized CacheObject getTimeToLiveCache(String name, int maxSize, int lifeSeconds) {
		CacheObject cache = (CacheObject) caches.get(name);
		if (cache == null) {
			cache = new CacheObject(name, maxSize, lifeSeconds);
			caches.put(name, cache);
		}
		return cache;
	}

	/**
	 * Empties every cache.
	 */
	public synchronized void initializeCaches() {
		for (Iterator i = caches.values().iterator(); i.hasNext();)
			((CacheObject) i.next()).clear();
	}
}
