package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This Bucket type provides a way to store registry data. All state in this
 * bucket could be dropped and reloaded. The information is in the DataBackend
 * system.
 */
public class ReloadableBucket < E extends Resource > extends Bucket < E > {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The name of the internal distributed cache that stores, if the
	 * particular Bucket had recently been reloaded.
	 */
	private static final String CACHE_NAME = "com.ibm.wps.services.registry.ReloadableBucketCache";

	/**
	 * This is the internal distributed cache to store, if the particular Bucket
	 * had recently been reloaded.
	 */
	private static Cache < String, String > iCache = null;

	/** Logger for this class */
	private static Logger logger = null;

	/**
	 * this boolean is used to ensure that no two reloads of this bucket run
	 * in different threads at the same time
	 */
	private volatile boolean isReloadRunning = false;

	/** the home of the accessor for this bucket */
	private ResourceHome < E > iHome;

	/**
	 * the class name this bucket covers, used as key in the distributed cache
	 */
	private String iClassName;

	/** the entries, identified by their ID */
	private Map < ObjectID, E > iEntries;

	/**
	 * Creates a bucket for the given accessor class.
	 */
	public ReloadableBucket(Class contentClass) {
		// The cache and logger are static, so all instances share them; only the first constructor
		// call fetches the cache.
		super();
		// check input
		if (contentClass == null) {
			throw new IllegalArgumentException(
					"Bucket: Unable to create new Bucket without Class");
		}
		//Get the logger
		logger = LogManager.getLogManager().getLogger(ReloadableBucket.class);
		//Initialize the class variable object with one from the cache manager
		if (iCache == null)
			iCache = CacheManager.getCacheFactory().getCache(CACHE_NAME);
		//set up the internal state
		iClassName = contentClass.getName();
		// The map starts empty and is filled by reloadInternal when the sync flag is missing.
		iEntries = new HashMap();

		if (logger.isLogging(110)) {
			logger.text(110, "ReloadableBucket()",
					"iCache.getClass().getName() = " + iCache.getClass().getName());
		}

		// the entries themselves are loaded lazily by getEntries
		try {
			iHome = ResourceHomeFactory.getResourceHome(contentClass, null);
		} catch (Exception e) {
			// could not get ResourceHome instance
			logger.text(100, "ReloadableBucket()", "Could not load ResourceHome", e);
			// init in RegistryServiceImpl catches this, logs it and skips this bucket.
			throw new IllegalStateException("ReloadableBucket: Unable to init with class "
					+ iClassName);
		}
	}

	/**
	 * this method checks, if the sync-flag for a Bucket instance is already
	 * stored in the distributed cache. If the flag is found, then nothing
	 * happens and control is returned to the caller. Otherwise, the flag being
	 * missing, triggers a synchronous refresh of the bucket by calling the
	 * reloadInternal method, which sets the sync-flag and notifies the
	 * observers.
	 */
	public void reloadCheck() {
		// Only the presence of the flag matters; its value is the class name itself.
		if (iCache.get(iClassName) == null) {
			if (logger.isLogging(112)) {
				logger.text(112, "getEntry()",
						"Sync flag not found - forcing reload of bucket " + iClassName);
			}
			reloadInternal();
		}
	}

	/**
	 * On a miss, the entry is read from the data store but not added to the map. The result is
	 * null when the store has no such entry.
	 */
	public E getEntry(ObjectID id) {
		// check input
		if (id == null)
			throw new IllegalArgumentException("ID must not be null");

		Resource e = null;
		// just synchronize against the map of entries
		synchronized (this) {
			// Only the map read is locked; the store lookup runs outside the lock.
			e = (Resource) iEntries.get(id);
		}

		// if the e is not valid, it is not in the bucket
		if (e == null) {
			// retrieve entry
			e = getNewEntry(id);
		}
		return (E) e;
	}

	public Iterator < E > getEntries() {
		// check whether we are initialized
		Object o = null;
		// If another reload is already running, reloadInternal returns at once and this call
		// returns the current, possibly still empty, entries.
		if ((o = iCache.get(iClassName)) == null) {
			if (logger.isLogging(112)) {
				logger.text(112, "getEntries()",
						"Sync flag not found - forcing reload of bucket for " + iClassName);
			}
			// k, go and get a reload
			reloadInternal();
		}

		synchronized (this) {
			return new ArrayList < E >(iEntries.values()).iterator();
		}
	}

	protected void clear() {
		super.clear();
		// A fresh map is assigned rather than clearing the old one, so iterators already handed
		// out keep their map.
		iEntries = new HashMap();
	}

	/** Triggers a complete reload of the content for this bucket */
	protected void reload() {
		// Invalidating first makes the other cluster members see a missing flag. reloadInternal
		// then sets it again for this member.
		if (logger.isLogging(112))
			logger.text(112, "reload()",
					"explicit reload requested - forcing clusterwide reload for " + iClassName);
		// k, force everyone to re-read the bucket content
		iCache.invalidate(iClassName);
		// reset the state just for us to save one round trip
		reloadInternal();
	}

	public void reload(ObjectID id) {
		// check input
		if (id == null)
			throw new IllegalArgumentException("ID must not be null");
		// try to reload instance
		try {
			// retrieve entry
			E e = getNewEntry(id);

			synchronized (this) {
				// An entry no longer found in the store is dropped locally.
				if (e == null) {
					// if the new instance is not valid and there is a previous
					// cache entry remove it from our cache
					if (iEntries.containsKey(id))
						iEntries.remove(id);
				} else {
					// otherwise put (or replace) the new instance
					iEntries.put(id, e);
				}
			}
			// send a notification to interested observers
			sendNotification(id);

			// invalidate the sync-flag so that the other members of the
			// cluster reload the bucket, then set it again for us
			if (logger.isLogging(112))
				logger
						.text(112, "reload(ObjectID)",
								"explicit reload requested - forcing clusterwide reload for "
										+ iClassName);
			// The other members lose the flag and reload fully on their next getEntries or
			// reloadCheck. This member is marked fresh at once.
			iCache.invalidate(iClassName);
			iCache.put(iClassName, iClassName);

		} catch (Throwable ex) {
			//otherwise this exception would be swallowed and silently ignored!
			logger.message(100, "reload(ObjectID)",
					EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ex);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Bucket for Class: ");
		sb.append(iClassName);
		sb.append('\n');
		sb.append("Bucket size: ");
		sb.append(iEntries.size());
		sb.append('\n');
		sb.append("Bucket reloadinterval: ");
		sb.append(getReloadTime());
		sb.append('\n');
		return sb.toString();
	}

	/**
	 * This method retrieves a new content bean from the data store.
	 */
	private E getNewEntry(ObjectID id) {
		// retrieve entry
		E e = null;
		// A DataBackendException is treated as "not found" and yields null.
		try {
			e = iHome.find(id);
		} catch (DataBackendException ex) {
			// ignore exception, if this instance is not valid, it is already
			// e = null
		}
		return e;

	}

	/**
	 * This method performs the reload of the previously loaded bucket content.
	 */
	private void reloadInternal() {
		if (logger.isLogging(112)) {
			logger.entry(112, "reloadInternal()");
			logger.text(112, "reloadInternal()", "starting reloadInternal for class "
					+ iClassName);
		}
		// try to synch the re-loading process of multiple threads
		synchronized (this) {
			// A caller that finds a reload running returns without waiting for it or reloading.
			if (isReloadRunning == true) {
				if (logger.isLogging(112)) {
					logger.entry(112, "reloadInternal()");
					logger.text(112, "reloadInternal()", "reload already in progress");
				}
				return;
			}
			// we are the first one to reload - block others
			isReloadRunning = true;
		}
		// The home must implement FindAllInternalHome. Otherwise, the cast fails, the Throwable
		// handler logs it and the old entries stay.
		try {
			// fetch list of elements
			List entries = ((FindAllInternalHome) iHome).findAll();
			// create tmp hash map
			Map map = new HashMap(entries.size());
			// initialize map
			Iterator it = entries.iterator();
			while (it.hasNext()) {
				Resource res = (Resource) it.next();
				// For a duplicate ObjectID, the later resource replaces the earlier one.
				map.put(res.getObjectID(), res);
			}
			// set entries anew
			synchronized (this) {
				// The whole map is swapped under the lock, so readers see either the old content
				// or the new, never a partial load.
				iEntries = map;
			}
			// indicate freshness in distributed cache
			iCache.put(iClassName, iClassName);

			// send a notification to interested observers
			sendNotification(null);
		} catch (Throwable ex) {
			// log the exception and keep working with the old entries
			logger.message(100, "reloadInternal()",
					EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, ex);
		} finally {
			// reset the reload flag, so that further reloads are possible
			// even if this one failed.
			isReloadRunning = false;
		}
		if (logger.isLogging(112))
			logger.exit(112, "reloadInternal()");
	}

}
