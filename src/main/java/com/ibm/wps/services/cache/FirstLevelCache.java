package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.MessageFormat;

/**
 * A pseudo cache supporting statistics that can be used as a first
 * level caching wrapper around clustered or other cache solutions.
 */
public final class FirstLevelCache implements DependencyCache,
		InvalidationListener {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights " +
		"reserved. US Government Users Restricted Rights - Use, duplication " +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM " +
		"Corp.";

	private static final Logger logger =
		LogManager.getLogManager().getLogger(
				FirstLevelCache.class);

	/**
	 * This is static and refreshed by the constructor, clear, invalidate and put. get and the
	 * helpers use the last value read.
	 */
	private static boolean isLogging = logger.isLogging(112);

	private final Cache delegate;

	/**
	 * The entries currently in use, indexed by the hash of their key;
	 * <code>null</code> where no entry is in use.
	 */
	private final ConcurrentCacheEntry[] cache;

	/**
	 * The pool of <code>ConcurrentCacheEntry</code> objects, which contain a r/w lock.
	 * Those objects are created once and put into the cache from within the get method,
	 * if they can be locked for writing. The cache is <code>null</code>-ed via the nullCache array. 
	 */
	private final ConcurrentCacheEntry[] cacheEntries;

	// used to quickly clear the cache via System.arraycopy
	private final Object[] nullCache;

	// two bitfields indicating if a value was requested
	private final int[] valueRequested;

	/**
	 * All zeros. reset() copies this over valueRequested to clear every request bit in one call.
	 */
	private final int[] nullValueRequested;

	// a bit mask where entry i has only bit i set
	// this bit mask is used to set/unset bits in the above <code>valueRequested</code>
	// array.
	private static final int[] BIT_MASK = initBitMask();

	// the negative bit mask is used to "and" a number and so unset a single bit
	private static final int[] NEGATIVE_BIT_MASK = initNegativeBitMask();

	private boolean addedInvListener = false;

	/**
	 * The statistics counters are plain longs updated without locking, so under concurrent use the
	 * figures are approximate.
	 */
	private long countHits;

	private long countMiss;

	private long countPuts;

	/**
	 * Counts misses where the slot was requested since the last replace attempt and so kept its
	 * current entry.
	 */
	private long countIgnores;

	private long countResets;

	/**
	 * Counts lookups that went straight to the delegate because an entry lock could not be
	 * obtained.
	 */
	private long countNoLock;

	/**
	 * The number of times we try to aquire a write lock before we discard the get operation
	 * and only return the value from the delegate cache 
	 */
	private static final int REPLACE_ENTRY_LOCK_AQUIRE_RETRY = 2;
	
	/**
	 * The number of times we try to aquire a write lock before we discard the get operation
	 * and only return the value from the delegate cache 
	 */
	private static final int CREATE_ENTRY_LOCK_AQUIRE_RETRY = 4;
	
	/**
	 * The argument order differs from the placeholder order: {6} is no-lock and {4} resets. For
	 * example, 3 hits and 1 miss print a hit ratio of 75.
	 */
	private static final String STATS_MESSAGE =
			"hits: {0}, misses: {1}, puts {2}, ignores {3}, no-lock {6}, resets {4}, "
				+ "hit-ratio: {5,number,##.#}.";
		
	private static final String CACHE_NAME_AND_STATS_MSG =
		"Statistics for cache {0}: {1}";
	
	private final String name;
	
	/**
	 * size must be at least 1, because getCacheIndex computes hash % size.
	 */
	public FirstLevelCache(Cache delegate,int size) {
		this(delegate, size, null);
	}
	
	/**
	 * Creates a FirstLevelCache for the <code>delegate</code>.
	 * 
	 * @param delegate the wrapped Cache; invalidation events are only received if it is an
	 *        AbstractCache or a DistributedMap
	 * @param size the number of entries held in the cache
	 * @param name the name used when logging statistics, may be <code>null</code>
	 */
	public FirstLevelCache(Cache delegate,int size, String name) {
		isLogging = logger.isLogging(112);

		if (isLogging) logger.entry(112,"FirstLevelCache",delegate,Integer.valueOf(size));
		this.name = name;
		this.delegate = delegate;
		// Only these two types accept the listener. Without it, remote invalidations never reset
		// this cache.
		if (delegate instanceof AbstractCache)
			this.addedInvListener = ((AbstractCache)delegate).addInvalidationListener(this);
		else if (delegate instanceof DistributedMap)
			this.addedInvListener = ((DistributedMap)delegate).addInvalidationListener(this);
		else {
			logger.text(101, "FirstLevelCache", "FirstLevelCache "
					+ "used on non-AbstractCache and non-DistributedMap.");
			this.addedInvListener = false;
		}

		if (isLogging) {
			if (this.addedInvListener)
				logger.exit(112, "FirstLevelCache", "Invalidation "
						+ "listener added to wrapped cache.");
			else
				logger.exit(112, "FirstLevelCache", "Invalidation "
						+ "listener not added to wrapped cache.");
		}
		// init first level cache
		this.cache = new ConcurrentCacheEntry[size];
		// One pooled entry per slot, created once. A slot only ever holds its own pooled entry or
		// null.
		this.cacheEntries = new ConcurrentCacheEntry[size];
		this.nullCache = new Object[size];
		// initialize cache entries
		for (int i = 0; i < cacheEntries.length; i++) {
			cacheEntries[i] = new ConcurrentCacheEntry();
			nullCache[i] = null;
		}
		// init request bit fields - each int holds 32 bits,
		// so size / 32 + 1 ints cover all cache positions
		this.valueRequested = new int[(size / 32) + 1];
		// The same length lets reset() clear all request bits with one arraycopy. For example,
		// size 100 gives 100/32+1 = 4 ints, or 128 bits.
		this.nullValueRequested = new int[this.valueRequested.length];
		// inits the null value array
		for (int i = 0; i < this.nullValueRequested.length; i++)
			this.nullValueRequested[i] = 0;

		if (isLogging) logger.exit(112,"FirstLevelCache");
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#clear()
	 */
	@Override
	public void clear() {
		isLogging = logger.isLogging(112);
		if (isLogging) logger.entry(112,"clear");

		// The delegate is cleared first, so a get that misses locally reads the cleared delegate.
		this.delegate.clear();
		reset();

		if (isLogging) logger.exit(112,"clear");
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
	 */
	@Override
	public Object get(Object key) {
		if (isLogging) logger.entry(112,"get",key);

		int pos = getCacheIndex(key);
		Object result = null;

		// try to get a CacheEntry object from the cache
		ConcurrentCacheEntry entry = this.cache[pos];
		if (entry != null) { // already in the cache pool
			// Never blocks. A failed attempt falls through to the delegate without touching the
			// slot.
			if (entry.aquireReadLockNoWait()) { // acquired read lock
				if (match(entry, key)) { // the cache entry contains our key
					// key found so mark the value as retrieved
					setRequested(pos, true);
					result = entry.getValue();
					entry.releaseReadLock();
					this.countHits++;
				} else { // entry does not match key
					entry.releaseReadLock();
					// we need to replace the entry, as our key doesn't match
					result = handleEntryReplace(key, entry, pos);
				}
			} else { // did not acquire read lock
				// this probably occurs if someone is writing to the current entry
				// we'll not wait for the read lock but invoke directly on the delegate
				this.countNoLock++;
				result = this.delegate.get(key);
			}
		} else { // not in the cache pool
			// so lets create a new CacheEntry
			result = handleEntryCreate(key, pos);
		}

		if (isLogging) logger.exit(112,"get",result);
		return result;
	}

	/**
	 * Any key whose slot is empty ends up here. The slot's pooled entry is reused, not a new one.
	 */
	private Object handleEntryCreate(Object key, int pos) {
		if (isLogging) logger.entry(112,"handleEntryCreate",key,Integer.valueOf(pos));
		Object result = null;
		this.countMiss++;
		// we first check if we can get a lock for writing
		ConcurrentCacheEntry entry = this.cacheEntries[pos];
		if (entry.aquireWriteLock(CREATE_ENTRY_LOCK_AQUIRE_RETRY)) { // aquired write lock
			// since we have a writelock we put the entry to the cache
			this.cache[pos] = entry;
			result = this.delegate.get(key);
			entry.set(key, result);
			this.countPuts++;
			entry.releaseWriteLock();
		} else { // did not acquire write lock
			// we will not wait until we get the lock but invoke directly on the delegate
			this.countNoLock++;
			result = this.delegate.get(key);
		}

		if (isLogging) logger.exit(112,"handleEntryCreate",result);
		return result;
	}

	private Object handleEntryReplace(Object key, ConcurrentCacheEntry entry,
			int pos) {
		if (isLogging) logger.entry(112,"handleEntryReplace",entry,Integer.valueOf(pos));
		Object result = null;
		this.countMiss++;
		// first check if we are allowed to replace
		if (checkReplace(pos)) { // we can replace
			// This makes fewer lock attempts than creation (2 against 4), since an occupied slot
			// already serves its current key.
			if (entry.aquireWriteLock(REPLACE_ENTRY_LOCK_AQUIRE_RETRY)) { // aquire write lock
				result = this.delegate.get(key);
				entry.set(key, result);
				this.countPuts++;
				entry.releaseWriteLock();
			} else { // did not acquire write lock
				// we will not wait until we get the lock but invoke directly on the delegate
				this.countNoLock++;
				result = this.delegate.get(key);
			}
		} else { // we can't replace
			// The value is still returned from the delegate. Only the slot keeps its previous key.
			this.countIgnores++;
			result = this.delegate.get(key);
		}

		if (isLogging) logger.exit(112,"handleEntryReplace",result);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
	 */
	@Override
	public void invalidate(Object key) {
		isLogging = logger.isLogging(112);
		if (isLogging) logger.entry(112,"invalidate",key);
		// Any single key clears every slot, not just that key's, and counts as a reset.
		this.delegate.invalidate(key);
		reset();
		if (isLogging) logger.exit(112,"invalidate");
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
	 */
	@Override
	public void put(Object key, Object value) {
		isLogging = logger.isLogging(112);
		if (isLogging) logger.entry(112,"put",key,value);
		this.delegate.put(key, value);
		// if we add any data we will invalidate this key in the cache
		int pos = getCacheIndex(key);
		// Only the slot reference is dropped. The pooled entry keeps its old key and value until
		// handleEntryCreate reuses it with set().
		this.cache[pos] = null;
		if (isLogging) logger.exit(112,"put");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.DependencyCache#put(java.lang.Object, java.lang.Object, java.lang.Object[])
	 */
	@Override
	public void put(Object key, Object value, Object[] dependencies) {
		isLogging = logger.isLogging(112);
		// Requires the delegate to be a DependencyCache, otherwise the cast below throws
		// ClassCastException.
		if (isLogging) logger.entry(112 , "put" , new Object[]{key, value, dependencies});
		((DependencyCache) this.delegate).put(key, value, dependencies);
		// if we add any data we will invalidate this key in the cache
		int pos = getCacheIndex(key);
		this.cache[pos] = null;
		if (isLogging) logger.exit(112,"put");
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.cache.Cache#getObjectID()
	 */
	@Override
	public ObjectID getObjectID() {
		return this.delegate.getObjectID();
	}

	/**
	 * Checks if we should replace the
	 * entry in the cache (based on statistic information)
	 * We also reset the request bit field if its set.
	 * 
	 * @param pos the cache pos
	 * @return true if we should replace the entry
	 */
	private boolean checkReplace(int pos) {
		// This is a second-chance scheme. A slot hit since the last conflicting miss survives that
		// miss, losing only its bit, and the next conflicting miss replaces it.
		if (isLogging) logger.entry(112,"checkReplace",Integer.valueOf(pos));
		boolean result = true;
		if (wasRequested(pos)) {
			setRequested(pos, false);
			result = false;
		}
		if (isLogging) logger.exit(112,"checkReplace",result);
		return result;
	}

	/* (non-Javadoc)
	 * @see com.ibm.websphere.cache.InvalidationListener#fireEvent(com.ibm.websphere.cache.InvalidationEvent)
	 */
	@Override
	public void fireEvent(InvalidationEvent event) {
		if (isLogging) logger.entry(112,"fireEvent",new Object[]{event});
		int invType = event.getCauseOfInvalidation();
		int invOrigin = event.getSourceOfInvalidation();
		// only invalidations of cause 1 or 5 coming from source 2 reset this cache
		if ((1 == invType || 5 == invType)
				&& 2 == invOrigin) {
			// A matching event resets the whole cache whatever key it concerns. All other events
			// are ignored.
			handleRemoteInvalidation();
		}
		if (isLogging) logger.exit(112,"fireEvent");
	}

	/**
	 * Routine called to handle remote invalidations.
	 * 
	 */
	private void handleRemoteInvalidation() {
		if (isLogging) logger.entry(112,"handleRemoteInvalidation",new Object[0]);
		reset();
		if (isLogging) logger.exit(112,"handleRemoteInvalidation");
	}

	/**
	 * Gets the index into the cache for a given key.
	 * The index is based on the hash code of the key.
	 *
	 * @param key
	 * @return The index into the cache.
	 */
	private int getCacheIndex(Object key) {
		if (isLogging) logger.entry(112,"getCacheIndex");
		int hashcode = 0;
		// A null key has hash 0 and therefore always maps to slot 0.
		if (key != null)
			hashcode = key.hashCode();
		// % may be negative, and abs brings it into [0, length). For example, hash -7 with 5 slots
		// gives -2, then 2. The remainder's magnitude is below length, so abs cannot overflow.
		int result = Math.abs(hashcode % this.cache.length);
		if (isLogging) logger.exit(112,"getCacheIndex",result);
		return result;
	}

	/**
	 * Sets or unsets the request bit at <code>pos</code>
	 * 
	 * @param pos the bit position
	 * @param requested set to true or false
	 */
	private void setRequested(int pos, boolean requested) {
		if (isLogging) logger.entry(112,"setRequested",Integer.valueOf(pos),Boolean.valueOf(requested));
		// find the relevant valueRequested index (as we use an array of int bit fields)
		// and the relevant offset
		int index = pos >> 5;
		// For example, pos 70 gives index 2 (70/32) and offset 6 (70 mod 32).
		int offset = pos & 31;
		
		if (isLogging) logger.text(112, "setRequested", "index: "+index+", offset: "+offset+": "+this.valueRequested[index]);

		// we just or the relevant bit field entry with the mask
		// since bit handling is cheap and fast
		if (requested) 
			this.valueRequested[index] |= BIT_MASK[offset];
		else
			// for resetting we "and" the correct entry with the negative bit mask
			// since we want to leave the other bits unchanged
			this.valueRequested[index] &= NEGATIVE_BIT_MASK[offset];

		if (isLogging) logger.exit(112,"setRequested",this.valueRequested[index]);
	}

	/**
	 * Returns the request bit for a given cache position.
	 * 
	 * @return true if is was requested, false it not
	 */
	private boolean wasRequested(int pos) {
		if (isLogging) logger.entry(112,"wasRequested",Integer.valueOf(pos));
		// calculate the array index
		int index = pos >> 5;
		// and the result is non-zero if the bit that we check was set
		// since we and it with the bit mask
		boolean result = ((this.valueRequested[index] & BIT_MASK[pos & 31]) != 0);
		if (isLogging) logger.exit(112,"wasRequested",result);
		return result;
	}

	/**
	 * Resets the cache and the request bits.
	 * The expensive stuff is handled by one System.arraycopy each.
	 *
	 */
	private void reset() {
		// Only slot references are nulled. The pooled entries stay in cacheEntries for reuse.
		System.arraycopy(this.nullCache, 0, this.cache, 0, this.cache.length);
		System.arraycopy(this.nullValueRequested, 0, this.valueRequested, 0,
				this.valueRequested.length);
		this.countResets++;
		logStats();
		ConcurrentCacheEntry.checkLogging();
	}

	/**
	 * Checks if the given cache entry fits to the
	 * key from the call (we check by hashcode and equals)
	 * 
	 * @param entry the cache entry
	 * @param key the key which is called
	 * @return true if the entry is for the given key
	 */
	private boolean match(ConcurrentCacheEntry entry, Object key) {
		if (isLogging) logger.entry(112,"match",entry,key);
		boolean result = false;
		// if we compare null objects we are matching
		Object cachedKey = entry.getKey();
		if (cachedKey == null) {
			result = (key == null);
		} else if (key == null) {
			// This branch is reached only with a non-null cachedKey, so it always yields false.
			result = (cachedKey == null);
		} else if (cachedKey == key) {
			// both keys are the same objects
			result = true;
		} else if ((cachedKey.hashCode() == key.hashCode()) && cachedKey.equals(key)) {
			// hash codes and equals on the keys match so its a match
			result = true;
		}
		if (isLogging) logger.exit(112,"match",result);
		return result;
	}

	/**
	 * Returns the inited BIT_MASK field, where entry i
	 * has only bit i set
	 * 
	 * @return the initialized BIT_MASK array
	 */
	private static int[] initBitMask() {
		int[] result = new int[32];
		for (int i = 0; i < result.length; i++) {
			// Entry 31 is 1 << 31, which is negative. Bit tests compare against zero, not by sign.
			result[i] = 1 << i;
		}
		return result;
	}

	/**
	 * Returns the inited NEGATIVE_BIT_MASK field 
	 * 
	 * @return the inited negative bit mask
	 */
	private static int[] initNegativeBitMask() {
		int[] result = new int[32];
		for (int i = 0; i < result.length; i++) {
			// Each entry has every bit set except bit i, so and-ing with it clears only that bit.
			result[i] = ~BIT_MASK[i];
		}
		return result;
	}

	public String getName() {
		return this.name;
	}
	
	public String getStats() {
		// With no hits and no misses, this divides by zero, giving Infinity, and the ratio becomes
		// NaN.
		double bar = 100.0 /
				(countHits+countMiss);
		double ratio = bar * countHits;
		return MessageFormat.format(STATS_MESSAGE,
				Long.valueOf(countHits), Long.valueOf(countMiss),
				Long.valueOf(countPuts),
				Long.valueOf(countIgnores),
				Long.valueOf(countResets),
				Double.valueOf(ratio),
				Long.valueOf(this.countNoLock));
	}
	
	/**
	 * Logs the stats of this cache.
	 *
	 */
	private void logStats() {
		// The statistics string is only built when level 110 is enabled.
		if (logger.isLogging(110)) {
			if (this.name == null) {
				logger.text(
					112,
					"logStats", this.getStats());
			} else {
				logger.text(
					112,
					"logStats",
					MessageFormat.format(CACHE_NAME_AND_STATS_MSG,
						this.name,
						this.getStats()));
			}
		}
	}
	
}
