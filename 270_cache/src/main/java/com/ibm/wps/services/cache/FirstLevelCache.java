package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.cache.InvalidationEventProvider;
import com.ibm.utilities.collections.Modifiable;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;

public final class FirstLevelCache implements DependencyCache,
		InvalidationListener, InvalidationEventProvider {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger logger = LogManager.getLogManager()
			.getLogger(FirstLevelCache.class);

	private boolean isMediumLogging = false;

	private boolean isHighLogging = false;

	/**
	 * The flags are refreshed only where this is called and in reset. Between refreshes, get and
	 * fireEvent keep the last values.
	 */
	private void checkLogging() {
		isMediumLogging = logger.isLogging(111);
		isHighLogging = logger.isLogging(112);
	}

	private final Cache delegate;

	/**
	 * hold the actual cache with key/value
	 */
	private final ConcurrentCacheEntry[] cache;

	/**
	 * flag indicating the the cache is empty / invalid
	 */
	final byte NOT_VALID = 0;

	/**
	 * flag indicating the that a read on the delegate cache was done
	 */
	final byte VALID = 1;

	/**
	 * flag indicating that the entry had a cache hit since the last replace
	 * check and should not be replaced yet
	 */
	final byte VALID_AND_REQUESTED = 2;

	/**
	 * array indicating which cache entries are valid or not
	 */
	private final byte[] valueSet;

	/**
	 * list with all Classes which are allowed as key or elements in the
	 * collections. but be careful and include only classes which can not be
	 * modified !!
	 */
	private static HashSet<String> allowedClassesAsKeys = new HashSet<String>();
	static {
		allowedClassesAsKeys.add("java.lang.String");
	}

	/**
	 * statistic counter of cache hits
	 */
	private long countHits;

	/**
	 * statistic counter of cache misses
	 */
	private long countMiss;

	/**
	 * statistic counter of puts
	 */
	private long countPuts;

	/**
	 * statistic counter of ignores: misses which did not replace the entry
	 * because it was requested recently
	 */
	private long countIgnores;

	/**
	 * statistic counter of reset events
	 */
	private long countResets;

	/**
	 * statistic of get or put operations which bypassed the cache because of a
	 * missing lock
	 */
	private long countNoLock;

	/**
	 * statitics about get with a key which is not allowed to be cached
	 */
	private long countGetNotValidKey;

	/**
	 * retries on aquiring a lock on replacing an entry
	 */
	private static final int REPLACE_ENTRY_LOCK_AQUIRE_RETRY = 2;

	/**
	 * retries on aquiring a lock on creating a new entry
	 */
	private static final int CREATE_ENTRY_LOCK_AQUIRE_RETRY = 4;

	private static final String STATS_MESSAGE = "hits: {0}, misses: {1}, puts {2}, ignores {3}, no-lock {6}, resets {4}, hit-ratio: {5,number,##.#}, get with mutable key {7}.";

	private static final String CACHE_NAME_AND_STATS_MSG = "Statistics for cache {0}: {1}";

	/**
	 * the name of the cache
	 */
	private final String name;

	/**
	 * flag may the key in get() be mutable or not.
	 * 
	 * "false" => key must be unmodifiable and/or of a fix list of allowed key
	 * classes. "true" => any key is cached.
	 */
	private final boolean getWithUnmodifiable;

	/**
	 * Each slot holds one key, picked by getCacheIndex, and keys that share a slot evict each
	 * other. size must be at least 1, because the hash is taken modulo the array length.
	 */
	public FirstLevelCache(final Cache delegate, final int size,
			final String name, final boolean getWithUnmodifiable) {
		super();
		this.name = name;
		checkLogging();
		if (isMediumLogging) {
			logger.entry(111, "FirstLevelCache " + name, delegate,
					Integer.valueOf(size));
		}
		this.getWithUnmodifiable = getWithUnmodifiable;
		// The delegate must be assigned before registering, because addInvalidationListener picks
		// the call by the delegate's type.
		this.delegate = delegate;
		// we will add ourself to the addInvalidationListener of the delegate
		addInvalidationListener(this);

		// initialy we have nothing in the cache
		cache = new ConcurrentCacheEntry[size];
		for (int i = 0; i < cache.length; i++) {
			cache[i] = new ConcurrentCacheEntry();
		}
		valueSet = new byte[size];
		Arrays.fill(valueSet, NOT_VALID);
		if (isMediumLogging) {
			logger.exit(111, "FirstLevelCache");
		}
	}

	/**
	 * Whatever listener is passed, this instance is what gets registered. Returns false when the
	 * delegate is neither an InvalidationEventProvider nor a DistributedMap.
	 */
	public boolean addInvalidationListener(InvalidationListener listener) {
		checkLogging();
		if (isMediumLogging) {
			logger.entry(111, "addInvalidationListener");
		}
		boolean response;
		if (delegate instanceof InvalidationEventProvider) {
			response = ((InvalidationEventProvider) delegate)
					.addInvalidationListener(this);
		} else if (delegate instanceof DistributedMap) {
			response = ((DistributedMap) delegate)
					.addInvalidationListener(this);
		} else {
			logger.text(101, "addInvalidationListener",
					"FirstLevelCache used on non-AbstractCache and non-DistributedMap.");
			response = false;
		}
		if (isMediumLogging) {
			if (response) {
				logger.exit(111, "addInvalidationListener",
						"Invalidation listener added to wrapped cache.");
			} else {
				logger.text(100, "addInvalidationListener",
						"Invalidation listener not added to wrapped cache "
								+ getName(), new Throwable());
				logger.exit(100, "addInvalidationListener");
			}
		}
		return response;
	}

	public boolean removeInvalidationListener(InvalidationListener listener) {
		checkLogging();
		boolean response;
		if (delegate instanceof InvalidationEventProvider) {
			response = ((InvalidationEventProvider) delegate)
					.removeInvalidationListener(this);
		} else if (delegate instanceof DistributedMap) {
			response = ((DistributedMap) delegate)
					.removeInvalidationListener(this);
		} else {
			logger.text(101, "removeInvalidationListener", //$NON-NLS-1$
					"FirstLevelCache used on non-AbstractCache and non-DistributedMap."); //$NON-NLS-1$
			response = false;
		}
		return response;
	}

	public void clear() {
		checkLogging();
		if (isMediumLogging) {
			logger.entry(111, "clear");
		}
		delegate.clear();
		if (isMediumLogging) {
			logger.exit(111, "clear");
		}
	}

	/**
	 * Hot path: this does not call checkLogging, so it uses the logging flags from the last
	 * constructor, put, clear, invalidate or listener call. The slot flag is read before any lock
	 * is taken.
	 */
	public Object get(final Object key) {
		if (isHighLogging) {
			logger.entry(112, "get", key);
		}
		final Object ret;
		final int cacheIndex = getCacheIndex(key);
		ConcurrentCacheEntry entry = cache[cacheIndex];
		Object value = null;
		if (valueSet[cacheIndex] == NOT_VALID) {
			if (getWithUnmodifiable || isValidKey(key)) {
				// we have not yet cached this key
				ret = handleEntryCreate(key, cacheIndex);
			} else {
				// message done in isValidKey
				ret = delegate.get(key);
				countGetNotValidKey++;
			}

		} else {
			// are we writing at the moment?
			if (entry.aquireReadLockNoWait()) {
				// check if the key is the same
				if (match(entry, key)) {
					// yepp, mark as requested unless the slot was cleared meanwhile
					synchronized (valueSet) {
						if (valueSet[cacheIndex] != NOT_VALID) {
							valueSet[cacheIndex] = VALID_AND_REQUESTED;
						}
					}
					// and return the cache value
					value = entry.getValue();

					// The VALID_AND_REQUESTED mark set above gives this entry one reprieve. The
					// next miss on this slot only clears the mark instead of evicting it.
					entry.releaseReadLock();
					countHits++;
					// Statistics are logged every 100000 hits, e.g. at hit 100000 and 200000.
					if (isMediumLogging && countHits % 100000 == 0) {
						logStats();
					}
					ret = value;
				} else {
					// The read lock must be released before replacing, since handleEntryReplace
					// takes the write lock on the same entry.
					entry.releaseReadLock();
					// it is not the same.
					// check if we get with a mutable key
					if (getWithUnmodifiable || isValidKey(key)) {
						// we are fine
						// we have to replace the key
						ret = handleEntryReplace(key, entry, cacheIndex);
					} else {
						// we read directly from the delegate cache
						// but will not put the key and value into our cache
						// messaging done in isValidKey
						ret = delegate.get(key);
						countGetNotValidKey++;
					}
				}
			} else {
				// A writer holds the entry, so the delegate answers and the slot is left
				// unchanged.
				countNoLock++;
				// we can not get the ReadLock
				// anyway read from the delegate cache
				// as we are in a write
				value = delegate.get(key);
				if (isMediumLogging) {
					logger.text(111, "get",
							"Could not get a read lock for " + key
									+ ", cacheIndex " + cacheIndex + " result "
									+ value);
				}
				ret = value;
			}
		}
		if (isHighLogging) {
			logger.exit(112, "get", ret);
		}
		return ret;
	}

	/**
	 * entry does not yet exist
	 */
	private Object handleEntryCreate(final Object key, final int cacheIndex) {
		if (isMediumLogging) {
			logger.entry(111, "handleEntryCreate", "key " + key
					+ ", cacheIndex " + cacheIndex);
		}
		countMiss++;
		Object value = null;
		ConcurrentCacheEntry entry = cache[cacheIndex];
		if (entry.aquireWriteLock(CREATE_ENTRY_LOCK_AQUIRE_RETRY)) {
			try {

				// The slot is flagged VALID before loading. If delegate.get or set throws, the
				// catch resets it to NOT_VALID so a later get retries the load. This call then
				// returns whatever was fetched, which is null when the delegate threw.
				valueSet[cacheIndex] = VALID;
				value = delegate.get(key);
				entry.set(key, value);
				countPuts++;
			} catch (Throwable t) {
				valueSet[cacheIndex] = NOT_VALID;
				if (isMediumLogging) {
					logger.text(111, "handleEntryCreate",
							"Received throwable when setting " + key
									+ ", cacheIndex " + cacheIndex + " result "
									+ value, t);
				}
			} finally {
				entry.releaseWriteLock();
			}
			if (isMediumLogging) {
				logger.exit(111, "handleEntryCreate",
						"Setting key " + key + ", cacheIndex " + cacheIndex
								+ " result " + value);
			}
		} else {
			// The write lock was not taken within CREATE_ENTRY_LOCK_AQUIRE_RETRY tries, so the
			// value comes straight from the delegate and is not cached.
			countNoLock++;
			// we can not aquire a Write Lock
			// anyway read from the delegate cache
			// as we are in a write
			value = delegate.get(key);
			if (isMediumLogging) {
				logger.exit(111, "handleEntryCreate",
						"Could not get a write lock for key " + key
								+ ", cacheIndex " + cacheIndex + " result "
								+ value);
			}
		}
		return value;
	}

	/**
	 * entry was found in the cache but does not match the current key
	 */
	private Object handleEntryReplace(final Object key,
			final ConcurrentCacheEntry entry, final int cacheIndex) {
		if (isMediumLogging) {
			logger.entry(111, "handleEntryReplace", "key " + key
					+ ", cacheIndex " + cacheIndex);
		}
		countMiss++;
		Object value = null;
		// Second-chance eviction. Suppose key A is cached and was hit. When B first misses here, B
		// is served from the delegate and A stays, with its mark cleared. B's next miss replaces
		// A.
		if (checkReplace(cacheIndex)) {
			// Replacing gives up after fewer tries (2) than creating (4), since a cached entry
			// already occupies the slot.
			if (entry.aquireWriteLock(REPLACE_ENTRY_LOCK_AQUIRE_RETRY)) {
				try {

					valueSet[cacheIndex] = VALID;
					value = delegate.get(key);
					entry.set(key, value);
					countPuts++;
				} catch (Throwable t) {
					valueSet[cacheIndex] = NOT_VALID;
					if (isMediumLogging) {
						logger.text(111, "handleEntryReplace",
								"Received throwable when setting key " + key
										+ ", cacheIndex " + cacheIndex
										+ " result " + value, t);
					}
				} finally {
					entry.releaseWriteLock();
				}
				if (isMediumLogging) {
					logger.exit(111, "handleEntryReplace",
							"Setting key " + key + ", cacheIndex " + cacheIndex
									+ " result " + value);
				}
			} else {
				countNoLock++;
				// we can not aquire a Write Lock
				// anyway read from the delegate cache
				// as we are in a write
				value = delegate.get(key);
				if (isMediumLogging) {
					logger.exit(111, "handleEntryReplace",
							"Could not get a write lock for key " + key
									+ ", cacheIndex " + cacheIndex + " result "
									+ value);
				}
			}
		} else {
			countIgnores++;
			// ignore, fetch the value but do not replace
			value = delegate.get(key);
			if (isMediumLogging) {
				logger.exit(111, "handleEntryReplace",
						"Did not replace for key " + key + ", cacheIndex "
								+ cacheIndex + " result " + value);
			}
		}
		return value;
	}

	/**
	 * check if the Get is done with a valid key
	 * 
	 * @param key
	 *            the get parameter
	 * @return true if the key may be cached, else false
	 */
	private boolean isValidKey(final Object key) {
		final boolean result;
		// Unmodifiable is checked first, so it wins when a key implements both interfaces. Any
		// other key must have a runtime class name exactly in allowedClassesAsKeys; subclasses of
		// a listed class do not count.
		if (key instanceof Unmodifiable) {
			result = true;
			if (isHighLogging) {
				logger
						.text(
								112,
								"isValidKey",
								"key "
										+ key.getClass().getName()
										+ " is allowed as instance of com.ibm.utilities.collections.Unmodifiable.");
			}
		} else if (key instanceof Modifiable) {
			// modifiable objects are never allowed
			result = false;
			if (isHighLogging) {
				logger
						.text(
								112,
								"isValidKey",
								"key "
										+ key.getClass().getName()
										+ " is not allowed as instance of com.ibm.utilities.collections.Modifiable.");
			}
		} else {
			// Guard the cache ... just in case somebody changes it
			String name = (key == null) ? null : key.getClass().getName();
			if (allowedClassesAsKeys.contains(name)) {
				result = true;
				if (isHighLogging) {
					logger.text(112, "isValidKey", "key " + name
							+ " is allowed as member of allowedClassesAsKeys.");
				}
			} else {
				result = false;
				// This runs only with assertions enabled. doLogInfo returns true, so the assert
				// never fails.
				assert doLogInfo("isValidKey",
						"key "
								+ name
								+ " is not allowed to be inserted in the cache ["
								+ this.name + "].");
			}
		}
		return result;
	}

	/**
	 * logging to allow easy breakpoint on assert
	 * 
	 * @return always true
	 */
	private boolean doLogInfo(final String methodName, final String message) {
		logger.entry(101, methodName, new Throwable());
		return true;
	}

	/**
	 * Local slots are not touched here. They are cleared only when the delegate fires the event
	 * back into fireEvent, so this depends on the listener registration having succeeded.
	 */
	public void invalidate(Object key) {
		checkLogging();
		if (isMediumLogging) {
			logger.entry(111, "invalidate", key);
		}
		// fire an invalidation event.
		// this will call either invalidate again but then the
		// delegate will be another First Level Cache
		// OR
		// directly the method {@see invalidateFLC}
		delegate.invalidate(key);
		if (isMediumLogging) {
			logger.exit(111, "invalidate");
		}
	}

	/**
	 * No entry lock is taken and only the flag changes. If the slot holds a different key, the
	 * invalidated key is not cached here and nothing changes.
	 */
	private void invalidateFLC(Object key) {
		if (isHighLogging) {
			logger.entry(112, "invalidateFLC", key);
		}
		// get the index in the cache
		int i = getCacheIndex(key);

		// if we match then set is invalid
		if (match(cache[i], key)) {
			synchronized (valueSet) {
				valueSet[i] = NOT_VALID;
			}
			if (isHighLogging) {
				logger.exit(112, "invalidateFLC", "cacheIndex: " + i);
			}
		} else {
			if (isHighLogging) {
				logger.exit(112, "invalidateFLC", "Key not found");
			}
		}
	}

	public void put(Object key, Object value) {
		checkLogging();
		if (isMediumLogging) {
			logger.entry(111, "put", key, value);
		}

		// The delegate is written first. The slot is then flagged NOT_VALID before the write lock
		// is sought, so readers stop getting the old value. If putValueInCache cannot get the
		// lock, the slot stays NOT_VALID and the next get reloads it from the delegate. A put
		// replaces the slot's key even when it is VALID_AND_REQUESTED.
		delegate.put(key, value);

		// update cache
		int i = getCacheIndex(key);
		synchronized (valueSet) {
			valueSet[i] = NOT_VALID; // make sure another thread does not get
			// invalid data
		}

		putValueInCache(key, value, i);

		if (isMediumLogging) {
			logger.exit(111, "put");
		}
	}

	/**
	 * The delegate must implement DependencyCache. Otherwise the cast below throws
	 * ClassCastException before anything changes.
	 */
	public void put(Object key, Object value, Object[] dependencies) {
		checkLogging();
		if (isMediumLogging) {
			logger.entry(111, "put", new Object[] { key, value,
					dependencies });
		}

		((DependencyCache) delegate).put(key, value, dependencies);

		// update cache
		int i = getCacheIndex(key);
		synchronized (valueSet) {
			valueSet[i] = NOT_VALID; // make sure another thread does not get
			// invalid data
		}
		putValueInCache(key, value, i);
		if (isMediumLogging) {
			logger.exit(111, "put");
		}
	}

	/**
	 * Put (insert or update) the value into the cache with a writeLock. Restore
	 * consistent state if processing fails by resetting the cache-value.
	 * 
	 * @param key
	 *            the key in the cache
	 * @param value
	 *            the value (could be null)
	 * @param cacheIndex
	 *            at what index we should put
	 */
	private void putValueInCache(final Object key, final Object value,
			final int cacheIndex) {
		if (isMediumLogging) {
			logger.entry(111, "putValueInCache", "key " + key
					+ ", cacheIndex " + cacheIndex);
		}
		ConcurrentCacheEntry entry = cache[cacheIndex];
		if (entry.aquireWriteLock(CREATE_ENTRY_LOCK_AQUIRE_RETRY)) {
			try {
				valueSet[cacheIndex] = VALID;
				entry.set(key, value);
				countPuts++;
				if (isMediumLogging) {
					logger.exit(111, "putValueInCache",
							"Setting key " + key + ", cacheIndex " + cacheIndex
									+ " value " + value);
				}
			} catch (Throwable t) {
				valueSet[cacheIndex] = NOT_VALID;
				if (isMediumLogging) {
					logger.text(111, "putValueInCache",
							"Received throwable when setting key " + key
									+ ", cacheIndex " + cacheIndex + " value "
									+ value, t);
				}
			} finally {
				entry.releaseWriteLock();
			}
		} else {
			countNoLock++;
			if (isMediumLogging) {
				logger
						.exit(111, "putValueInCache",
								"Could not get a write lock for key " + key
										+ ", cacheIndex " + cacheIndex
										+ " value " + value);
			}
		}
	}

	public ObjectID getObjectID() {
		return delegate.getObjectID();
	}

	/**
	 * @param cacheIndex
	 *            the index of the entry
	 * @return true if the entry may be replaced
	 */
	private boolean checkReplace(int cacheIndex) {
		if (isHighLogging) {
			logger.entry(112, "checkReplace", "cacheIndex " + cacheIndex);
		}

		boolean ret = true;

		// Only a recent hit protects the entry, and only once, because the mark is cleared here.
		synchronized (valueSet) {
			if (valueSet[cacheIndex] == VALID_AND_REQUESTED) {
				// entry was read recently: do not replace, only clear the mark
				valueSet[cacheIndex] = VALID;
				ret = false;
			}
		}
		if (isHighLogging) {
			logger.exit(112, "checkReplace", "cacheIndex " + cacheIndex
					+ ", result " + ret);
		}
		return ret;
	}

	/*--------- InvalidationListener section ---------*/

	/* Fired by the delegate cache */

	public void fireEvent(InvalidationEvent event) {
		if (isMediumLogging) {
			logger.entry(111, "fireEvent", new Object[] { event });
		}
		int cause = event.getCauseOfInvalidation();
		int source = event.getSourceOfInvalidation();

		// Causes 1 to 3 drop only the slot holding the event id. Cause 5 drops every slot. Other
		// causes leave the cache as is.
		switch (cause) {
		case 1:
		case 2:
		case 3:
			invalidateFLC(event.getId());
			break;
		case 5:
			reset();
			break;
		default:
			break;
		}
		if (isMediumLogging) {
			logger.exit(111, "fireEvent", "cause: " + cause
					+ ", src: " + source);
		}
	}

	private int getCacheIndex(Object key) {
		if (isHighLogging) {
			logger.entry(112, "getCacheIndex");
		}
		// we use the hash of the key to speed up search
		// there is no need to validate the hash to be unique
		// but we need first to allign it to the cache size
		int i;
		// Null keys use slot 0. For other keys the remainder is taken before Math.abs, so the
		// index always lies in 0..length-1. For example, hash -7 with 5 slots gives -7 % 5 = -2,
		// index 2.
		if (key == null) {
			i = 0;
		} else {
			// modulo may return negative numbers
			i = Math.abs(key.hashCode() % cache.length);
		}
		if (isHighLogging) {
			logger.exit(112, "getCacheIndex", "cacheIndex " + i);
		}
		return i;
	}

	/*
	 * reset the cache
	 */
	private void reset() {
		if (isMediumLogging) {
			logger.entry(112, "reset");
		}
		// Keys and values stay in the entries, but no get returns them until the slot is reloaded.
		synchronized (valueSet) {
			Arrays.fill(valueSet, NOT_VALID);
		}
		countResets++;
		logStats();

		// refresh the logging flags of the cache entries
		ConcurrentCacheEntry.checkLogging();
		if (isMediumLogging) {
			logger.exit(112, "reset");
		}
	}

	/**
	 * does the entry match with the key
	 * 
	 * @param entry
	 *            the cache entry
	 * @param key
	 *            the key which we search for
	 * @return true if the reference to key, the hashcode and the equals are the
	 *         same
	 */
	private boolean match(ConcurrentCacheEntry entry, Object key) {
		if (isHighLogging) {
			logger.entry(112, "match", entry, key);
		}
		boolean ret = false;
		Object entryKey = entry.getKey();
		// A null key matches only an entry whose key is null, which includes a slot never written.
		// The hashes are compared as a cheap filter before equals.
		if (entryKey == null) {
			ret = (key == null);
		} else if (key == null) {
			ret = (entryKey == null);
		} else if (entryKey == key) {
			ret = true;
		} else if (entryKey.hashCode() == key.hashCode()) {
			if (entryKey.equals(key)) {
				ret = true;
			}
		}
		if (isHighLogging) {
			logger.exit(112, "match", Boolean.valueOf(ret));
		}
		return ret;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the statistic Information
	 */
	public String getStats() {
		// With no hits and no misses this gives NaN. For 900 hits and 100 misses it gives 90.0.
		double ratio = ((double) 100.0 / (countHits + countMiss)) * countHits;
		// Placeholders follow argument position, not text order: no-lock is {6} and get with
		// mutable key is {7}.
		String ret = MessageFormat.format(STATS_MESSAGE, Long.valueOf(countHits),
				Long.valueOf(countMiss), Long.valueOf(countPuts), Long.valueOf(countIgnores), Long
						.valueOf(countResets), Double.valueOf(ratio), Long.valueOf(countNoLock), Long
						.valueOf(countGetNotValidKey));
		return ret;
	}

	/*
	 * print the hits / miss / reset information
	 */
	private void logStats() {
		if (isMediumLogging) {
			if (name == null) {
				logger.text(111, "logStats", getStats());
			} else {
				logger.text(111, "logStats", MessageFormat.format(
						CACHE_NAME_AND_STATS_MSG, name, getStats()));
			}
			if (isHighLogging) {
				// This counts entries whose read lock was busy at the moment of the probe. A
				// successful probe is released at once.
				int notLocked = 0;
				// try every read lock without waiting
				// and report the entries which are currently locked

				for (int i = 0; i < cache.length; i++) {
					// check if we can get it. didn't we get it,
					// then we will not release
					if (cache[i].aquireReadLockNoWait()) {
						cache[i].releaseReadLock();
					} else {
						notLocked++;
						logger.text(112, "logStats", "No read lock for cacheIndex " + i);
					}
				}
				if (notLocked > 0) {
					logger.text(112, "logStats",
							"Could not get read lock for " + notLocked + " of " + cache.length
									+ " records.");
				}
			}
		}
	}
}
