package com.ibm.wps.services.cache;

import com.ibm.websphere.cache.DistributedNioMap;
import com.ibm.websphere.cache.DistributedObjectCache;
import com.ibm.websphere.cache.PreInvalidationListener;
import com.ibm.wps.util.concurrent.map.ReadWriteLock;
import com.ibm.wsspi.cache.DistributedObjectCacheFactory;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Generic caching file utility that may represent a collection of files
 * within a directory or a file item. It uses a callback to validate and
 * write cache entries.
 */
public class FileCache implements PreInvalidationListener {

	/**
	 * Copyright statement
	 */
	protected static final String COPYRIGHT = "Licensed Materials - " + "Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C)" + " Copyright Northwind Software 2001, 2010 - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication" + " or disclosure restricted by GSA ADP Schedule Contract" + " with Northwind Software.";

	private static final String LOG_CLASS = FileCache.class.getName();

	/**
	 * Log level.
	 */
	private static final Level LOG_LEVEL = Level.FINER;

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	/**
	 * Public entry points refresh this flag, and private helpers reuse whatever value was last
	 * stored.
	 */
	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	private static final String PREFIX = "FileCache";

	private static final char SLASH = '/';

	/**
	 * Name of distributed cache that will be used to sync all FileCache operations
	 * in the cluster.
	 */
	private static final String FILECACHE_SYNCER_NAME = new String("com.ibm.wps.FileCache_Syncer");

	/**
	 * Shared by every instance. If the DynaCache map cannot be obtained, class initialization
	 * fails and no FileCache can be created.
	 */
	private static DistributedNioMap FILECACHE_SYNCER = createEventDistributionCache(FILECACHE_SYNCER_NAME);

	/**
	 * Simple callback for caching file item
	 */
	public static interface Callback {
		/**
		 * Checks whether the cached file is still valid
		 * 
		 * @param key
		 * @param file
		 * @param obj
		 * @return true if the cached file can be used
		 * @throws IOException
		 */
		boolean isValid(String key, File file, Object obj) throws IOException;

		/**
		 * Put file content into specific directory structure
		 * 
		 * @param dir
		 * @param key
		 * @param obj
		 * @throws IOException
		 */
		void write(File dir, String key, Object obj) throws IOException;

		/**
		 * True makes createFile hand write a fresh directory, and false a fresh temporary file.
		 */
		boolean isCollection();
	}

	private final File root;

	private final ReadWriteLock lock = new ReadWriteLock();

	private final AtomicLong hits = new AtomicLong();

	private final AtomicLong misses = new AtomicLong();

	public FileCache() {
		// Defaults to a folder named after this class under java.io.tmpdir.
		this(new File(new File(System.getProperty("java.io.tmpdir")), FileCache.class.getName()));
	}

	public FileCache(File file) {
		super();
		assert file != null;

		root = file;
		root.mkdirs();
		// If the listener cannot be registered, only a warning is logged. The instance still works
		// locally but does not receive removals from other nodes.
		boolean bEnabled = FILECACHE_SYNCER.enableListener(true);
		bEnabled = bEnabled && FILECACHE_SYNCER.addPreInvalidationListener(this);
		if (!bEnabled) {
			if (LOGGER.isLoggable(Level.WARNING)) {
				LOGGER.log(Level.WARNING, "Could not add cluster invalidation listener " + "to JCRFileCache. If multiple cluster nodes are in "
						+ "use, they may get out of sync.");
			}
		}
	}

	/**
	 * @param cacheName
	 * @return
	 */
	private static DistributedNioMap createEventDistributionCache(String cacheName) {
		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.entering(LOG_CLASS, "createEventDistributionCache(cacheName, invalidationListener)", new Object[] { cacheName });
		}

		/**
		 * Retrieve cache instance named "cacheName" from DynaCache Service
		 */

		// Set the cache configuration properties
		Properties cacheConfigProp = new Properties();
		cacheConfigProp.put("com.ibm.ws.cache.CacheConfig.filterLRUInvalidation", "true");
		cacheConfigProp.put("com.ibm.ws.cache.CacheConfig.filterTimeOutInvalidation", "true");
		// Disable disk offload
		cacheConfigProp.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", "false");
		cacheConfigProp.put("com.ibm.ws.cache.CacheConfig.enableNioSupport", "true");

		DistributedObjectCache dynaCache = DistributedObjectCacheFactory.getMap(cacheName, cacheConfigProp);

		// map type 3 is the NIO map
		if (dynaCache == null || dynaCache.getMapType() != 3 || !(dynaCache instanceof DistributedNioMap)) {
			throw new IllegalStateException("DynaCache instance named '" + cacheName + "' was not created successfully!");
		}

		DistributedObjectCache doc = (DistributedObjectCache) dynaCache;

		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.exiting(LOG_CLASS, "createEventDistributionCache(cacheName, invalidationListener)", doc);
		}
		return (DistributedNioMap) doc;
	}

	/**
	 * Clears the current registry.
	 * 
	 * @throws IOException
	 *             IO errors on file system operations
	 */
	public void clear() throws IOException {
		this.clear(true);
	}

	/**
	 * Clears the current registry.
	 * 
	 * @throws IOException
	 *             IO errors on file system operations
	 */
	public void clear(boolean sendInvalidation) throws IOException {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "clear(sendInvalidations)", new Object[] { sendInvalidation });
		}

		// The root key is held for the whole sweep. Each top-level entry is removed through
		// invalidate, which recurses through delete.
		this.lock.writeLock(SLASH);
		try {
			File[] files = this.root.listFiles();
			for (File f : files) {
				this.invalidate(f.getName(), sendInvalidation);
			}
		} finally {
			this.lock.writeUnlock(SLASH);
		}

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "clear(sendInvalidations)");
		}

	}

	/**
	 * Creates new entry in the cache with callback for actual file
	 * retrieval and save.
	 * 
	 * @param key
	 *            used as a location path
	 * @param dir
	 *            new directory location
	 * @param callback
	 *            create new callback
	 * @throws IOException
	 *             error on delegated operation
	 * @throws RuntimeException
	 *             error on delegated operation
	 */
	private final void createFile(String key, File dir, Callback callback, Object param) throws IOException {
		assert key != null;
		assert dir != null;
		assert callback != null;

		this.lock.writeLock(key);
		try {
			File parent = dir.getParentFile();
			parent.mkdirs();
			File file = null;
			// For a collection, write gets a new directory named PREFIX plus the entry name. One
			// left over from an earlier attempt is removed first, as mkdir fails on it.
			if (callback.isCollection()) {
				file = new File(parent, PREFIX + dir.getName());
				deleteTree(file);
				if (!file.mkdir()) {
					throw new IOException("Unable to create directory " + file);
				}
			} else {
				// The temp file is created as a sibling to dir.
				file = File.createTempFile(PREFIX, null, parent);
			}
			assert file != null;
			callback.write(file, key, param);

			// Delete the old dir content before renaming.
			deleteTree(dir);

			if (!file.renameTo(dir)) {
				deleteTree(file);
				throw new IOException("Unable to rename " + file + " to " + dir);
			}
		} finally {
			this.lock.writeUnlock(key);
			// The read lock is re-acquired in finally so that lock() holds it on both return and
			// throw.
			this.lock.readLock(key);
		}
	}

	/**
	 * Deletes a file or directory and everything below it, without taking locks.
	 */
	private static void deleteTree(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}

	/**
	 * Deletes a file or directory, optionally notifying other cluster members.
	 * 
	 * @param path
	 * @param file
	 */
	private final void delete(StringBuilder path, File file, boolean propogate) {
		assert path != null;
		assert file != null;

		final boolean dir = file.isDirectory();
		// If the path is a dir, then we need to make sure it ends with a slash.
		if (dir && path.length() > 0 && path.charAt(path.length() - 1) != SLASH) {
			path.append(SLASH);
		}
		String key = path.toString();
		// The lock key drops that slash, as readers lock the entry under its plain key.
		String lockKey = dir && key.length() > 1 ? key.substring(0, key.length() - 1) : key;
		this.lock.writeLock(lockKey);
		try {
			// Post-order traversal - children first then parents.
			if (dir) {
				int len = path.length();
				// The builder is shared across the recursion. Resetting it to the parent length
				// before each child keeps keys from sibling names from running together.
				for (File f : file.listFiles()) {
					path.setLength(len);
					path.append(f.getName());
					this.delete(path, f, propogate);
				}
			}

			file.delete();

			// tell cluster members
			if (FILECACHE_SYNCER != null && propogate == true) {
				FILECACHE_SYNCER.invalidate(key);
			}
		} finally {
			this.lock.writeUnlock(lockKey);
		}
	}

	public File getRoot() {
		return root;
	}

	/**
	 * Removes a path from the cache structure.
	 * 
	 * @param path
	 *            relative path to remove
	 * @throws IOException
	 *             error on file system operations
	 */
	public void invalidate(String path) throws IOException {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "invalidate(path)", new Object[] { path });
		}
		// Holding the root key serializes this with clear and with remote invalidations.
		this.lock.writeLock(SLASH);
		try {
			invalidate(path, true);
		} finally {
			this.lock.writeUnlock(SLASH);
		}
		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "invalidate(path)");
		}
	}

	/**
	 * @param path
	 * @throws IOException
	 */
	private void invalidate(String path, boolean propagate) throws IOException {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "invalidate(path,propagateInvalidation)", new Object[] { path, propagate });
		}

		// Remove the file or directory associated with the path key.
		File file = new File(this.root, path);
		if (file.exists()) {
			this.delete(new StringBuilder(path), file, propagate);
		} else {
			if (this.bIsLogging) {
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invalidate(path,propagateInvalidation)", "File does not exist. [{0}]", new Object[] { path });
			}
		}

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "invalidate(path,propagateInvalidation)");
		}
	}

	private final boolean isValid(String key, File dir, Callback callback, Object param) throws IOException {
		assert key != null;
		assert dir != null;
		assert callback != null;

		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "isValid(path, file, callback, param)", new Object[] { key, dir, callback.getClass() });
		}

		// The callback is consulted only when the path already exists, so it never sees a missing
		// file.
		boolean flag = dir.exists() && callback.isValid(key, dir, param);

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "isValid(path, file, callback, param)", Boolean.valueOf(flag));
		}

		return flag;
	}

	/**
	 * Returns the file entry. A callback is checked against the
	 * underlying cache to qualify if the file can be returned to the
	 * caller; otherwise the callback writes the entry. The path stays
	 * read-locked after <code>lock</code> returns, until a call to
	 * <code>unlock</code>.
	 * 
	 * @param key
	 *            used for caching paths
	 * @param callback
	 *            used as both condition and creator of cache entry
	 * @param param
	 *            passed with singature of callback. This may be useful
	 *            for passing additional information between the two objects
	 * @return locator for a cached item as a file
	 * @throws IOException
	 *             raised IO error
	 */
	public <P> File lock(String key, FileCache.Callback callback, P param) throws IOException {
		// The caller must pass the same key to unlock once done with the returned file, because
		// the key stays read-locked. On a miss, createFile re-takes the read lock even when it
		// throws, so the catch blocks below release exactly one read hold before rethrowing.
		assert key != null;
		assert callback != null;
		boolean flag;
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "lock(path, callback, param)", new Object[] { key });
		}
		File dir = new File(this.root, key);
		this.lock.readLock(key);
		try {
			flag = this.isValid(key, dir, callback, param);
		} catch (IOException ex) {
			this.lock.readUnlock(key);
			throw ex;
		} catch (RuntimeException ex) {
			this.lock.readUnlock(key);
			throw ex;
		}
		if (!flag) {
			this.onCacheMiss(key);
			// The read lock is dropped before createFile takes the write lock on the same key.
			// Another thread may rebuild the entry in this gap, and this call still writes its own
			// copy.
			this.lock.readUnlock(key);
			try {
				this.createFile(key, dir, callback, param);
			} catch (IOException ex) {
				this.lock.readUnlock(key);
				throw ex;
			} catch (RuntimeException ex) {
				this.lock.readUnlock(key);
				throw ex;
			}
		} else {
			this.onCacheHit(key);
		}
		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "lock(path, callback, param)", dir);
		}
		return dir;
	}

	/**
	 * Moves hit count after a file cache hit.
	 * 
	 * @param key
	 */
	private final void onCacheHit(String key) {
		long count = this.hits.incrementAndGet();
		if (this.bIsLogging) {
			// The AtomicLong objects themselves are logged and are formatted with their current
			// value.
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheHit(path)", "path [{0}], hits [{1}], misses [{2}].", new Object[] { key, count, this.misses });
		}
	}

	/**
	 * Moves miss count after a file cache miss.
	 * 
	 * @param key
	 */
	private final void onCacheMiss(String key) {
		long count = this.misses.incrementAndGet();
		if (this.bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "onCacheMiss(path)", "path [{0}], hits [{1}], misses [{2}].", new Object[] { key, this.hits, count });
		}
	}

	/**
	 * @param key
	 *            used for caching paths
	 * @param file
	 *            physical cache file content
	 */
	public void unlock(String key, File file) {
		assert key != null;
		assert file != null;

		if (this.bIsLogging) {
			LOGGER.logp(LOG_LEVEL, LOG_CLASS, "unlock(path, file)", "unlocking [{0}] and file [{1}].", new Object[] { key, file });
		}
		this.lock.readUnlock(key);
	}

	/*
	 * @see com.ibm.websphere.cache.PreInvalidationListener#
	 * shouldInvalidate(java.lang.Object, int, int)
	 */
	public boolean shouldInvalidate(Object cacheKey, int sourceOfInvalidation, int causeOfInvalidation) {
		this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
		if (this.bIsLogging) {
			LOGGER.entering(LOG_CLASS, "shouldInvalidate(cacheKey, sourceOfInvalidation, causeOfInvalidation)", new Object[] { cacheKey, Integer.valueOf(sourceOfInvalidation),
					Integer.valueOf(causeOfInvalidation) });
		}

		try {

			// Only invalidate the cache if the invalidation is explicit (cause 1)
			// and comes from a remote partner (source 2)
			if (1 == causeOfInvalidation && 2 == sourceOfInvalidation) {
				lock.writeLock(SLASH);
				try {
					invalidate((String) cacheKey, false);
				} finally {
					lock.writeUnlock(SLASH);
				}
			} else {
				if (this.LOGGER.isLoggable(this.LOG_LEVEL)) {
					this.LOGGER.logp(this.LOG_LEVEL, this.LOG_CLASS, "shouldInvalidate(cacheKey, sourceOfInvalidation, causeOfInvalidation)", "Ignore Invalidation, it is not explicit and/or not remote.");
				}
			}

		} catch (IOException e) {
			if (this.LOGGER.isLoggable(Level.SEVERE)) {
				this.LOGGER.log(Level.SEVERE, "Error while invalidating FileCache", e);
			}
		}

		if (this.bIsLogging) {
			LOGGER.exiting(LOG_CLASS, "shouldInvalidate(cacheKey, sourceOfInvalidation, causeOfInvalidation)", Boolean.valueOf(true));
		}

		// Always true, so the syncer entry itself is invalidated whatever happened to the local
		// files.
		return true;
	}

}
