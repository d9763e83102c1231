package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.impl.PermissionCollectionKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;

/**
 * This class manages the cache for the <code>PermissionCollection</code>
 * objects
 */
public class PermissionCollectionCacheManager {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger(PermissionCollectionCacheManager.class);  

    private Cache pcCache;
	
	/**
	 * Per-thread reusable keys used for get only. put always builds a new key, because the cache
	 * keeps the key object and these are rewritten on every lookup.
	 */
	private static final ThreadLocal singleOIDCacheKey 
		= new ThreadLocal();	
	private static final ThreadLocal doubleOIDCacheKey 
		= new ThreadLocal();	
    
    private static final String PC_CACHE_NAME = "com.ibm.wps.ac.PermissionCollectionCache";
    private boolean isLogging = false;

    // ctor
    public PermissionCollectionCacheManager() {
       isLogging =  logger.isLogging(112);
       CacheFactory factory = CacheManager.getCacheFactory();
       pcCache = factory.getCache(PC_CACHE_NAME);
    }

    /**
     * Put a single ObjectID type <code>PermissionCollection</code> into the cache.
     * @param oid 
     * @param key 
     * @param pc 
     */
    public void putPermissionCollection(ObjectID oid, PermissionCollectionKey key, PermissionCollection pc) {
		// Always a new key, never the thread-local one. The stored key must not change afterwards,
		// or the entry could no longer be found.
		pcCache.put(new SingleOIDCacheKey(oid,key), pc);

    }

    /**
     * Put a double ObjectID type permission collection in this cache.
     * @param oid1 
     * @param oid2 
     * @param key 
     * @param pc 
     */
    public void putPermissionCollection(ObjectID oid1, ObjectID oid2, PermissionCollectionKey key, PermissionCollection pc) {
		pcCache.put(new DoubleOIDCacheKey(oid1,oid2,key), pc);
    }

    /**
     * Get a single ObjectID type permission collection from this cache.
     * @param oid 
     * @param key 
     * @return PermissionCollection
     */
    public PermissionCollection getPermissionCollection(ObjectID oid, PermissionCollectionKey key) {
		// Null oids return null without a lookup, since the key's equals and hashCode dereference
		// oid.
		if (oid == null)
			return null;
    	return (PermissionCollection) pcCache.get(getSingleOIDCacheKeyFromMaster(oid,key));
    }

    /**
     * Get a double ObjectID type permission collection from this cache.
     * @param oid1 
     * @param oid2 
     * @param key 
     * @return PermissionCollection
     */
    public PermissionCollection getPermissionCollection(ObjectID oid1, ObjectID oid2, PermissionCollectionKey key) {
		if (oid1 == null || oid2 == null)
			return null;
    	// Argument order matters: (a, b) and (b, a) share a hash but are not equal.
    	return (PermissionCollection) pcCache.get(getDoubleOIDCacheKeyFromMaster(oid1,oid2,key));
    }

	/**
	 * This method pulls a <code>SingleOIDCacheKey</code> out of thread local
	 * storage for this thread. If one exists then the object state is updated
	 * otherwise one gets created.  This updated key is used
	 * in the cache lookup.
	 * @param oid
	 * @param key
	 * @return <code>SingleOIDCacheKey</code>
	 */
	private SingleOIDCacheKey getSingleOIDCacheKeyFromMaster(ObjectID oid,PermissionCollectionKey key) {
		SingleOIDCacheKey cacheKey 
			= (SingleOIDCacheKey) singleOIDCacheKey.get();
		// The first lookup on a thread allocates. Later ones only overwrite the fields, so
		// repeated lookups create no new key objects.
		if (cacheKey == null) {
			cacheKey = new SingleOIDCacheKey(oid,key);
			singleOIDCacheKey.set(cacheKey);
		} else {
			cacheKey.setData(oid,key);
		}
		return cacheKey;
	}
	
	/**
	 * This method pulls a <code>DoubleOIDCacheKey</code> out of thread local
	 * storage for this thread. If one exists then the object state is updated
	 * otherwise one gets created.  This updated key is used
	 * in the cache lookup.
	 * @param oid1
	 * @param oid2
	 * @param key
	 * @return <code>DoubleOIDCacheKey</code>
	 */
	private DoubleOIDCacheKey getDoubleOIDCacheKeyFromMaster(ObjectID oid1,ObjectID oid2,PermissionCollectionKey key) {
		DoubleOIDCacheKey cacheKey 
			= (DoubleOIDCacheKey) doubleOIDCacheKey.get();
		if (cacheKey == null) {
			cacheKey = new DoubleOIDCacheKey(oid1,oid2,key);
			doubleOIDCacheKey.set(cacheKey);
		} else {
			cacheKey.setData(oid1,oid2,key);
		}
		return cacheKey;
	}

	/**
	 * Cache key for a single ObjectID based permission collection.
	 */
	private static final class SingleOIDCacheKey {
		ObjectID oid;
		/**
		 * Holds key.getVal(), so two PermissionCollectionKey objects with the same value select
		 * the same entry.
		 */
		int key;  // int for performance (vs type)
		/**
		 * Ctor
		 */
		public SingleOIDCacheKey(ObjectID oid,PermissionCollectionKey key) {
			setData(oid,key);
		}
		public void setData(ObjectID oid,PermissionCollectionKey key) {
			this.oid = oid;
			this.key = key.getVal();
		}

		public boolean equals(Object obj) {
		   if (!(obj instanceof SingleOIDCacheKey))
			  return false;
		   SingleOIDCacheKey other = (SingleOIDCacheKey) obj;
		   return  (oid.equals(other.oid) && key == other.key) ;
		}

		/**
		 * Computed on every call rather than cached, so it follows setData changes. For example,
		 * key 2 with oid hash 7 gives 5.
		 */
		public int hashCode()
		{
		   return key ^ oid.hashCode();
		}
	}

	/**
	 * Cache key for a double ObjectID based permission collection.
	 */
	private static final class DoubleOIDCacheKey {
		ObjectID oid1;
		ObjectID oid2;
		int key;  // int for performance (vs type)
		int hashValue;
		/**
		 * Ctor
		 */
		public DoubleOIDCacheKey(ObjectID oid1, ObjectID oid2, PermissionCollectionKey key) {
			setData(oid1,oid2,key);
		}
		public void setData(ObjectID oid1, ObjectID oid2, PermissionCollectionKey key) {
			this.oid1 = oid1;
			this.oid2 = oid2;
			this.key = key.getVal();
			// Recomputed on each setData. XOR is symmetric: oid hashes 12 and 10 with key 1 give 7
			// in either order.
			hashValue = oid1.hashCode() ^ oid2.hashCode() ^ this.key;
		}
		public boolean equals(Object obj) {
		   if (!(obj instanceof DoubleOIDCacheKey))
			  return false;
		   DoubleOIDCacheKey other = (DoubleOIDCacheKey) obj;
		   return  (oid1.equals(other.oid1) && oid2.equals(other.oid2) && key==other.key);
		}

		public int hashCode()
		{
		   return hashValue;
		}
	}
}
