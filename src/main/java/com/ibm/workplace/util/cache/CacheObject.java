/*
 * Keeps each value with its expiry time in milliseconds in an insertion-ordered map, and every
 * method locks the cache.
 */
package com.ibm.workplace.util.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named cache whose entries live a fixed number of seconds. When it is full, the entry put first
 * is dropped to make room.
 */
public class CacheObject {

	private final String name;
	private final int maxSize;
	private final long lifeMillis;
	private final Map entries = new LinkedHashMap();

	CacheObject(String name, int maxSize, int lifeSeconds) {
		this.name = name;
		this.maxSize = maxSize;
		// Multiplying by a long keeps large lives from overflowing int.
		this.lifeMillis = lifeSeconds * 1000L;
	}

	public synchronized Object get(Object key) {
		Object[] entry = (Object[]) entries.get(key);
		if (entry == null)
			return null;
		// Expired entries are dropped only when read: an entry put at 1000 ms with a 5 second life
		// is still returned at 6000 ms and removed after that.
		if (((Long) entry[1]).longValue() < System.currentTimeMillis()) {
			entries.remove(key);
			return null;
		}
		return entry[0];
	}

	public synchronized void put(Object key, Object value) {
		// Removing first makes a re-put key the newest. With maxSize 2 holding a and b, putting c
		// evicts a. A maxSize of zero or less never evicts.
		entries.remove(key);
		if (maxSize > 0 && entries.size() >= maxSize) {
			Iterator first = entries.keySet().iterator();
			first.next();
			first.remove();
		}
		entries.put(key, new Object[] { value, new Long(System.currentTimeMillis() + lifeMillis) });
	}

	public synchronized Object remove(Object key) {
		Object[] entry = (Object[]) entries.remove(key);
		return entry == null ? null : entry[0];
	}

	public synchronized void clear() {
		entries.clear();
	}

	public synchronized String toString() {
		return name + entries.keySet();
	}
}
