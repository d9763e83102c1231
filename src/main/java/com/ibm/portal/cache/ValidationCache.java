package com.ibm.portal.cache;

import com.ibm.portal.Identifiable;

/**
 * A cache that knows how to validate its values.
 * <p>
 * A validation cache will return "recent" values directly from the store
 * it has and validates "older" values to make sure its data is still valid.
 */
@SuppressWarnings("unchecked")
public interface ValidationCache<K,V> 
        extends Identifiable
{
	/** constant value denoting an unknown date */
    public static final long DATE_UNKNOWN = Long.MIN_VALUE;

    /**
     * Retrieves a value from the cache if it is valid
     * and materializes a new value if one is not present.
     * <p>
     * The parameter object will be used to materialize the value
     * if one is to created.  Its primary purpose is to keep the size
     * of the cached key as small as possible.
     * For example, materializing a value from a unique user name string
     * is more efficient than using a user object because (1) the object
     * persists some unnecessary extra information and (2) the key
     * stored in the cache can remain as small as possible.
     *
     * @throws Exception when something fails creating a new cache value
     */
    public <P> V get( K key, P parameter, Callback<K,V,P> cacheCallback )
        throws Exception;
    
    /**
     * Invalidates a given cache entry, if present.
     *
     * @param key of the cache entry.
     */
    void invalidate( K key );
    
    /**
     * Clears the complete cache.
     */
    public void clear();
    
    /**
     * The callback that hantes materializing values for key entries
     * that are not in the cache or are invald.
     */
    public interface Callback<K,V,P>
    {
    	/**
		 * Clone any key.
		 * @param key the key to be cloned.
		 * @param parameter the paramater to pass to the materialization if needed.
		 * @return the cloned cache key.
         * @throws Exception when cloning the key fails.
         */
    	K cloneKey( K key, P parameter ) throws Exception;
        
		/**
		 * Get this a new value for a cache key.
		 * <p>
		 * If the <code>lastmodified</code> parameter is 0, then this
		 * is assumed to be a materialization operation on a previously
		 * unknown entry.
		 * <p>
		 * Otherwise it is assuemd to be a materialization of value
		 * for an entry that is known, but invalid in the cache.
		 *
		 * @param key the value to lookup in the store
		 * @param lastmodified the lastmodified time for the
		 *  cache entry, so this callback can check when the value
		 *  has been changed.
		 * 
		 * @return the cached value.
                 * @throws Exception 
		 */
        Value<K,V> getValue( K key, P parameter, long lastmodified ) 
                throws Exception;
    }
    
    /**
     * Denotes the cached key value and a hint on when the cache
     * should expire the value.
     * <p>
     * Implementors should be able to return any element even if
     * the element has expired.
     */
    public static interface Value<K,V>
    {
        /**
         * Get the underlying cached value.
         * 
         * @return the cached value.
         * @throws Exception 
         */
        V getValue() throws Exception;
        
        /**
         * Returns the time when the cache should invalidate the value.
         * If the underlying implementation is unable to return an expiration
         * timeframe, then 0 should be returned -- the cache should then
         * assume a default invalidation period.
         * 
         * @return A long value representing the expiration time.
         */
        public long getExpiration();
        
        /**
         * Acknowledges to the underlying critical content that 
         * the content referred to by this object is again locked
         * within this thread and CAN be disposed. For example:
         * 
         * returning critical materialized content like a JDBC connection 
         * back to its pool or removing an object from a set of pool
         * materialized objects.
         */        
        void dispose();
        
        /**
         * Return the lastmodifieddate of the resource. This value will be checked by
         * fetchElement each time an item is returned from the cache. If this value
         * differs from the currently cached entry, the entry will
         * be refetched.
         * 
         * @return the last modified date of the ressource
         */
        public long getLastModified();
    }
    
}
