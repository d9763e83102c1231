/*
 * Holds cached values in a Hashtable keyed by ObjectCacheKey and expires each entry by its key's
 * creation time rather than by its last use. The constructor starts a GarbageCollectionThread that
 * calls doGarbageCollection, then sleeps for half of maxCacheAge, until cleanup is called. The
 * hit, miss and missedUpdates counters are reset at every sweep.
 */
package com.ibm.wps.ac.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.time.Time;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Remember the values and remove them once they are older than the maximum cache age. A background thread
 * performs the removal periodically.
 */
public class ObjectCache {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
            + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  protected Hashtable cache;
	private long lastGarbageCollection;
	private long cacheHits;
	private long cacheMisses;
	private long maxCacheAge;
	private long maxCacheSize;
	private long missedUpdates;
	private String name;
  private static Logger logger = LogManager.getLogManager().getLogger(
    ObjectCache.class);
	private GarbageCollectionThread garbageCollectionThread;
	private boolean stopGarbageCollectionThread = false;

	/**
	 * Starts the background sweep thread at once, so a cache with no later cleanup call keeps its
	 * thread running.
	 */
	public ObjectCache(long aMaxCacheAge, long aMaxCacheSize, int aInitialSize, String aName) {
		lastGarbageCollection = Time.getCurrentTime();
		maxCacheAge = aMaxCacheAge;
		maxCacheSize = aMaxCacheSize;
		name = aName;
		cache = new Hashtable(aInitialSize);
		startGarbageCollectionThread();
	}

	/**
	 * Also resets the statistics, so the counts it logs cover only the time since the previous
	 * sweep.
	 */
	private void doGarbageCollection() {
		lastGarbageCollection = Time.getCurrentTime();
		if (logger.isLogging(112)) {
			logger.text(112, name + " doGarbageCollection", dumpCacheContent());
		}
		
		// reset statistics
		missedUpdates = cacheMisses = cacheHits = 0;
		
		// do the actual garbage collection
		Enumeration keys = this.cache.keys();
		int oldSize = this.cache.size();
		while (keys.hasMoreElements()) {
			ObjectCacheKey key = (ObjectCacheKey) keys.nextElement();
			// An entry goes only when its age is strictly greater than maxCacheAge: with
			// maxCacheAge 60000, a key created at 1000 is kept by a sweep at 61000 and removed by
			// one at 62000.
			if (lastGarbageCollection - key.getTimeCreated() > maxCacheAge) {
				this.cache.remove(key);
			}
		}
		// The count is approximate because other threads may put or remove entries during the
		// sweep.
		if (logger.isLogging(112)) {
			logger.text(112, name + " doGarbageCollection", "removed approx. "
          + (oldSize - this.cache.size()) + " entries older than " + maxCacheAge + " ms from a total of " + oldSize
          + " elements");
		}
	}

	/**
	 * get object with given key from cache
	 */
	public Object get(ObjectCacheKey aKey) {
		Object ret = this.cache.get(aKey);
		if (ret != null) {
		    logger.text(112, name + "get", name + "hits: " + cacheHits + " misses: " + cacheMisses);
			++cacheHits;
		} else {
			++cacheMisses;
		}
		return ret;
	}

	/**
	 * put an object in the cache, as long the cache is not full, if it is the put will fail.
	 * 
	 * @param aKey
	 * @param aObjectToCache
	 */
	public void put(ObjectCacheKey aKey, Object aObjectToCache) {
	  // A full cache drops the new value without an error.
	  if (!checkSize())
	  			return;
	  		cache.put(aKey, aObjectToCache);
	}

	public void invalidate(ObjectCacheKey aKey) {
		this.cache.remove(aKey);
	}

	protected String dumpCacheContent() {
		StringBuffer sb = new StringBuffer(516);
		sb.append(name + " Cache statistics: ");
		sb.append(cacheHits);
		sb.append(" hits, ");
		sb.append(cacheMisses);
		sb.append(" misses, hit rate is ");
		// The +1 keeps the divisor above zero when there are no lookups; 3 hits and 1 miss give
		// 300 / 5 = 60%.
		sb.append(cacheHits * 100 / (cacheHits + cacheMisses + 1));
		sb.append("%, ");
		sb.append(missedUpdates);
		sb.append(" missedUpdates.");
		return sb.toString();
	}

	private void startGarbageCollectionThread() {
		garbageCollectionThread = new GarbageCollectionThread(this);
		garbageCollectionThread.start();
	}

	/**
	 * Interrupting wakes the thread from its sleep, so it sees the flag without waiting up to
	 * maxCacheAge / 2.
	 */
	public void cleanup() {
		stopGarbageCollectionThread = true;
		garbageCollectionThread.interrupt();
	}
	
	public void clear() {
		cache.clear();
	}

	/**
	 * A maximum of 0 means no limit; otherwise a table at or above the limit refuses the put and
	 * counts a missed update.
	 */
	private boolean checkSize() {
    // a maximum size of 0 means no limit
    if (maxCacheSize == 0)
      return true;
		if (cache.size() >= maxCacheSize) {
			++missedUpdates;
			return false;
		}
		return true;
	}

	static class GarbageCollectionThread extends Thread {

	  private final ObjectCache owner;
  
	  GarbageCollectionThread(ObjectCache aOwner) {
			owner = aOwner;
	  }

	  public void run() {
			while (!owner.stopGarbageCollectionThread) {
			  try {
			    owner.doGarbageCollection();
			    // With sweeps every maxCacheAge / 2, an entry lives between maxCacheAge and about
			    // 1.5 times maxCacheAge.
			    Thread.sleep(owner.maxCacheAge / 2);
			  } catch (InterruptedException e) {
			  }
			}
	  }
	}
}
