package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpSession;

/**
 * Cache bound to a single session. Keys are wrapped with the cache ID of this
 * instance and stored in the portal wide CachedStateServiceCache.
 */
public class CachedStateServiceSessionBound implements Cache {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
			+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** 
	 * a unique integer assigned to session bound cache instances 
	 */
	private int cacheID;

	/** The session id for which this briefcase is. */
	private String sessionID = null;

	/**
	 * This is the global cached state service cache, which we use to store data.
	 */
	private CachedStateServiceCache _cache = null;

	/**
	 * A list of all keys stored through this instance, which we must
	 * remove from the cache when this instance is cleared.
	 */
	private ArrayList _keys = new ArrayList(30);

	/**
	 * This class is session bound. It means that you can only create an instance
	 * with a httpsession object. 
	 * 
	 * @param session 
	 * 	the httpsession for which a session bound briefcase should be created.
	 */
	public CachedStateServiceSessionBound(HttpSession session, int newCacheID) {
		/* check for null session object */
		if (session == null) {
			throw new NullPointerException("Session must not be null");
		}

		/* set the session ID and cacheID for this instance */
		sessionID = session.getId();
		// The counter value keeps the keys of different instances apart in the shared cache.
		cacheID = newCacheID;
		
		/* set the internal cache briefcase instance */
		_cache = CachedStateServiceCache.instance();
	}

	/**
	 * Store object using key.
	 * 
	 * @param key key to be used for caching the object
	 * @param value value to be cached
	 */
	public synchronized void put(Object key, Object value) {
		/* new key wrapper object which includes the cache id */
		KeyWrapper keyWrapper = new KeyWrapper(cacheID, key);

		/* add this key to the internal list */
		_keys.add(keyWrapper);

		/* put the key and value to the internal cache */
		_cache.put(keyWrapper, value);
	}

	/**
	 * Get an object back
	 * 
	 * @param key key identifying object
	 * 
	 * @return target object, if any
	 */
	public Object get(String key) {
		// This is the same lookup as get(Object), for callers holding a String key.
		return _cache.get(new KeyWrapper(cacheID, key));
	}

	/**
	 * Remove our entire context of objects from cache.
	 *  
	 */
	public synchronized void clear() {
		/* iterate over a copy, invalidating removes the key from the list */
		Iterator keyIterator = new ArrayList(_keys).iterator();

		while (keyIterator.hasNext()) {
			invalidateByKeyWrapper((KeyWrapper) keyIterator.next());
		}

		_keys.clear();
	}

	/**
	 * Method that retrieves an object from the cache. 
	 * 
	 * @param key the key for which the value is needed
	 * @return the object for the given key or null
	 */
	public Object get(Object key) {
		return _cache.get(new KeyWrapper(cacheID, key));
	}

	/**
	 * Internal private method to remove an key wrapper
     *
     * @param key	The key wrapper object to remove
	 */
	private void invalidateByKeyWrapper(KeyWrapper key) {
		_cache.invalidate(key);
		_keys.remove(key);
	}
	
	/**
	 * Method to invalidate a cache entry.  
	 * 
	 * @param key the key of the object which should be removed
	 */
	public synchronized void invalidate(Object key) {
        KeyWrapper keyWrapper = new KeyWrapper(cacheID, key);
        _cache.invalidate(keyWrapper);
        // ArrayList.remove drops only the first matching occurrence. Each put of a key adds one
        // list entry, so a later clear may invalidate the key again, which has no further effect.
        _keys.remove(keyWrapper);
	}

	/**
	 * @see com.ibm.portal.cache.Cache#getObjectID()
	 */
	public ObjectID getObjectID() {
		// Session bound instances have no object ID.
		return null;
	}
    
    /**
     * Wrapper class around each key.
     */
    public class KeyWrapper
    {
        private int  _internalCacheID     = 0;
        private Object _internalKey = null;

        public KeyWrapper(int cacheID, Object key)
        {
            this._internalCacheID = cacheID;
            this._internalKey = key;
        }

        public int getCacheID()
        {
            return _internalCacheID;
        }

        public Object getKey()
        {
            return _internalKey;
        }

        public boolean equals(Object otherKeyAsObject)
        {
            try
            {
                KeyWrapper key = (KeyWrapper) otherKeyAsObject;
                // Wrappers match on cache ID and key. A null key in the other wrapper, or an
                // object of another type, gives false through the caught exception.
                return (key.getCacheID() == this._internalCacheID && key.getKey().equals(this._internalKey));
            }
            catch (Exception ex)
            {
                return false;
            }
        }

        public int hashCode()
        {
            // A key hash of 100 in cache 7 gives 107. The key must not be null here.
            return _internalKey.hashCode() + _internalCacheID;
        }
    }
}
