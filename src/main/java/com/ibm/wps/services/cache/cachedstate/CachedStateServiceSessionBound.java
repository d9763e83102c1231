package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.cache.ThreadlessObjectCache;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.http.HttpSession;

/**
 * internal class to hold the cache with session state intact. The session state
 * is kept private, local to this class and is not kept outside of this class.
 * <p>
 * Uses thread-local key wrappers for lookups.
 * 
 */
public class CachedStateServiceSessionBound implements Cache, Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Software 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CachedStateServiceSessionBound.class);

    /**
     * Combined with every caller key, so that entries of this instance are kept apart in the
     * shared static cache.
     */
    private final int iCacheID;
    private final String iSessionID;
    private final Object iCaiid;

    private static final String CACHE_NAME = "com.ibm.wps.services.cache.cachedstate.CachedStateServiceSessionBound.cache";
    /**
     * Assigned when the first instance is constructed and then reused by every instance.
     */
    private static Cache iCache = null;  // shared!

    /** Thread reusable key wrapper object. */
    private static final ThreadLocal<KeyWrapper> iKeyWrapper = new ThreadLocal<KeyWrapper>();

    /** Keys, which have been added to the cache.
     * (for clear operation) */
    private final Set<Object> iKeys;

    /**
     * c'tor for this creates a new session cache specific to one session.
     * @param session HttpSession
     * @param aiid Object
     * @param cacheCount
     * @throws IllegalArgumentException if session is null.
     */
    public CachedStateServiceSessionBound(HttpSession session, Object aiid, int cacheCount) {
        // Rejected before getId is called on it.
        if (session == null)
            throw new IllegalArgumentException("Argument \"session\" must not be null");

        final boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "c'tor",
                    new Object[] { session.getId(), aiid, Integer.valueOf(cacheCount) });
        }

        iSessionID = session.getId();
        iCacheID = cacheCount;
        iCaiid = aiid;

        // allocate global cache on first use (shared by all caches of this class)
        if (iCache == null) {
            // Looked up by name from the cache factory, only while no shared cache has been
            // assigned yet.
            iCache = CacheManager.getCacheFactory().getCache(CACHE_NAME);
            
            if (isLogging) {
                LOGGER.text(111, "c'tor", "allocating new cache -> "+iCache);
            }
        }

        // Records each key that was put, once per key, so that clear can invalidate exactly the
        // entries this instance added.
        iKeys = Collections.synchronizedSet(new LinkedHashSet<Object>());
    }

    //
    // Cache Methods
    //

    /**
     * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
     */
    public void put(Object key, Object value) {
        final boolean isLogging = LOGGER.isLogging(111);

        if (isLogging) {
            LOGGER.entry(111, "put", key, value);
        }

        // the key is combined with this cache's id so that the shared
        // global cache can hold the entries of all session caches
        final KeyWrapper wrapper = new KeyWrapper(iCacheID, key);
        // A new wrapper is stored, not the thread-local one. The thread-local wrapper is rewritten
        // by every later lookup on this thread, which would change the stored entry's key.
        synchronized (this) {
            if (isLogging) {
                LOGGER.text(111, "put", "Adding to session: "+iSessionID+", number of keys: "+iKeys.size());
            }

            iCache.put(wrapper, value);
            // A null key never reaches this line, because the KeyWrapper constructor throws
            // IllegalArgumentException first.
            iKeys.add(key);
        }

        if (isLogging) {
            LOGGER.exit(111, "put", iKeys.size());
        }
    }

    /**
     * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
     */
    public Object get(Object key) {
        final boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "get", key);
        }

        // The reused thread-local wrapper is only a lookup probe and is never stored. A null key
        // throws IllegalArgumentException.
        final KeyWrapper wrapper = getKeyWrapper(iCacheID, key);
        final Object result;
        
        synchronized (this){
            result = iCache.get(wrapper);
        }

        if (isLogging) {
            LOGGER.exit(111, "get", result);
        }

        return result;
    }

    /**
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public void clear() {
        final boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "clear");
        }
    
        // we are only going to clear the portion
        // of the global cache that this session aware
        // cache owns. we do this by invalidating
        // the keys that we know were added to the global
        // cache.
        synchronized (this) { 
            if (isLogging) {
                LOGGER.text(111, "clear", "keys to clear = "+iKeys.size());
            }
            // invalidate takes the lock on this again, which Java monitors allow for the same
            // thread.
            for (final Object key : iKeys) {
                invalidate(key);
            }
            iKeys.clear();
        }

        if (isLogging) {
            LOGGER.exit(111, "clear", "remaining cache size="+((ThreadlessObjectCache)iCache).size());
        }
    }

    /**
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public void invalidate(Object key) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "invalidate", key);
        }

        // The key stays in iKeys, so a later clear invalidates it again.
        final KeyWrapper wrapper = getKeyWrapper(iCacheID, key);
        synchronized (this) {
            iCache.invalidate(wrapper);
        }
    }

    /**
     * @see com.ibm.portal.cache.Cache#getObjectID()
     */
    public ObjectID getObjectID() {
        if (LOGGER.isLogging(111)) {
            LOGGER.text(102, "getObjectID", "***NOT IMPLEMENTED - returning null");
        }
        // Always returns null.
        return null;
    }

    /**
     * Create a hash key wrapper object for the given
     * internal cache ID and external object key.
     */
    private KeyWrapper getKeyWrapper(int cacheID, Object key) {
        // One wrapper per thread, reset on each call. The returned object is valid only until the
        // same thread calls this method again.
        final boolean isLogging = LOGGER.isLogging(111);
        if (isLogging) {
            LOGGER.entry(111, "getKeyWrapper", Integer.valueOf(cacheID), key);
        }

        // Get (or allocate) reusable key wrapper object
        KeyWrapper wrapper = iKeyWrapper.get();
        if (wrapper == null) {
            if (isLogging) {
                LOGGER.text(111, "getKeyWrapper", "allocating new key wrapper");
            }
            wrapper = new KeyWrapper(cacheID, key);
            iKeyWrapper.set(wrapper);
        } else {
            wrapper.reset(cacheID, key);
        }

        if (isLogging) {
            LOGGER.exit(111, "getKeyWrapper", wrapper);
        }

        return wrapper;
    }

    /**
     * Internal hash key wrapper,
     * used to combine internal cache id and caller object key.
     */
    private class KeyWrapper {
        /** Internal cache key. */
        private int iCacheID;
        /** Caller object key. */
        private Object iKey = null;

        /** Create new wrapper. */
        public KeyWrapper(int cacheID, Object key) {
            reset(cacheID, key);
        }

        /**
         * Reset state to new cache id and key.
         * This allows reusing the same wrapper object.
         */
        public void reset(int cacheID, Object key) {
            // Rejected because equals and hashCode dereference iKey.
            if (key == null)
                throw new IllegalArgumentException("Argument \"key\" must not be null.");
            iCacheID = cacheID;
            iKey = key;
        }

        /*
         * (non-Javadoc)
         *
         * @see java.lang.Object#equals(java.lang.Object)
         */
        public boolean equals(Object obj) {
            if (obj instanceof KeyWrapper) {
                final KeyWrapper other = (KeyWrapper) obj;
                // Requires both the cache id and the key to match, so equal keys from different
                // session caches stay distinct entries.
                return (other.iCacheID == iCacheID) && other.iKey.equals(iKey);
            }

            return false;
        }

        /*
         * Compute hash code.
         *
         * @see java.lang.Object#hashCode()
         */
        public int hashCode() {
            // The hash is the key hash XOR the cache id. For example, a key hash of 0x10 with
            // cache id 3 gives 0x13.
            final boolean isTracing = LOGGER.isLogging(112);
            if (isTracing) {
                LOGGER.entry(112, "CSSSB$KeyWrapper.hashCode", Integer.valueOf(iCacheID), iKey);
            }

            // combine internal cache id and customer object hash value
            int hash = iKey.hashCode() ^ iCacheID;

            if (isTracing) {
                LOGGER.exit(112, "CSSSB$KeyWrapper.hashCode", Integer.toHexString(hash));
            }

            return hash;
        }
    }

    /**
     * Serialize as remote proxy to CachedStateServiceSessionBound.
     *
     * @return CachedStateSerializationProxy replacement object
     */
    protected Object writeReplace() throws ObjectStreamException {

        final boolean isLogging = LOGGER.isLogging(111);

        // Only the session id and caiid go into the stream. iCacheID and the cached values are not
        // written.
        final CachedStateSerializationProxy proxy = new CachedStateSerializationProxy(iSessionID, iCaiid);
        
        if (isLogging) {
            LOGGER.text(111, "writeReplace", "this="+this+", sessionID="+iSessionID
                    +", cacheID="+iCacheID+", caiid="+iCaiid+", proxy="+proxy);
        }

        return proxy;
    }

    private void writeObject(final ObjectOutputStream stream) throws IOException {
        // Reached only if writeReplace is bypassed. It logs a stack trace at level 100 and then
        // falls back to default serialization.
        LOGGER.stackTrace(100, "writeObject", "****** THIS SHOULD NEVER BE CALLED!!!!!!********");
        stream.defaultWriteObject();
    }

}
