package com.ibm.wps.state.utils.cache;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * SyncConstructingCache automatically build an absent entry when someone attempt
 * to ask. It synchronizes the methods that create, store, invalidate or clear
 * entries.
 * 
 *
 */
public class SyncConstructingCache<K,V> extends ConstructingCache<K,V> {

	protected final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final long serialVersionUID = 1L;

    protected static final Logger LOGGER =
        LogManager.getLogManager().getLogger(SyncConstructingCache.class);

	/**
	 * Constructor.
	 *
	 * @param instantiator used to create new values
	 * @param cache a backend store to cache values in.
	 */
	public SyncConstructingCache(
		Instantiator<V> instantiator, Cache<K,V> cache) {
		// get() is not overridden and stays unsynchronized. Only creation and the write methods
		// share this instance's lock.
		super(instantiator, cache);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.cache.ConstructingCache#clear()
	 */
	public synchronized void clear() {

		super.clear();
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.cache.ConstructingCache#createObject(K)
	 */
	protected synchronized V createObject(K key)
		throws ExceptionInInitializerError, SecurityException,
		IllegalAccessException, InstantiationException {

		// Holding the lock across super.createObject makes the re-check, instantiation and store
		// one step, so callers missing the same key get a single created instance. The
		// instantiator runs under the lock, so a slow creation blocks all other creations, puts,
		// invalidations and clears.
		return super.createObject(key);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.cache.ConstructingCache#invalidate(java.lang.Object)
	 */
	public synchronized void invalidate(Object key) {

		super.invalidate(key);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.state.utils.cache.ConstructingCache#put(K, V)
	 */
	public synchronized void put(K key, V value) {

		super.put(key, value);
	}
	
}
