package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.util.concurrent.map.ReadWriteLock;

/** A constructing {@link Cache} that guards the delegate with per-key read and write locks. */
public class SynchronizedConstructingCache<K, V> implements Cache<K, V>, Functional.UnaryOperator<K, V>,
                                                                        Instantiator<V> {
    
    /** Exception class wrapping an IllegalAccessException thrown during object
     * instantiation within the unguarded scope of the {@link SynchronizedConstructingCache}.
     * Strategies extending this constructing cache may use this type to encapsulate an
     * occurring {@link IllegalAccessException}. 
     */
    public static final class RuntimeIllegalAccessException extends RuntimeWrapperAccessException {

        private static final long serialVersionUID = 1L;        
        private final IllegalAccessException cause;
        
        private RuntimeIllegalAccessException(IllegalAccessException cause) { 
            super(cause);
            this.cause = cause;
        }
        
        /**
         * The narrowed return type lets newObject rethrow the original checked exception.
         */
        public IllegalAccessException getCause() {
            return cause;
        }
    }
    
    /** Exception class wrapping an InstantiationException thrown during object
     * instantiation within the unguarded scope of the {@link SynchronizedConstructingCache}.
     * Strategies extending this constructing cache may use this type to encapsulate an
     * occurring {@link InstantiationException}. 
     */    
    public static final class RuntimeInstantiationException extends RuntimeWrapperAccessException {

        private static final long serialVersionUID = 1L;        
        private final InstantiationException cause;
        
        private RuntimeInstantiationException(InstantiationException cause) { 
            super(cause);
            this.cause = cause;
        }
        
        public InstantiationException getCause() {
            return cause;
        }
    }
    
    /** Exception class wrapping another exception thrown during object
     * instantiation within the unguarded scope of the {@link SynchronizedConstructingCache}.
     * Strategies extending this constructing cache may use this type to encapsulate an
     * occurring cause. 
     */    
    public static class RuntimeWrapperAccessException extends RuntimeException {

        private static final long serialVersionUID = 1L;
        private final Exception cause;
        
        /**
         * Protected so strategies can define wrappers for other causes.
         */
        protected RuntimeWrapperAccessException(Exception cause) { 
            super(cause); 
            this.cause = cause;
        }
        
        public Exception getCause() {
            return cause;
        }
    }
            
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    private static final int DEFAULT_CONCURRENCY = 97;
    
    private final Cache<K, V> delegate;
    private final Instantiator<V> instantiator;
    private final ReadWriteLock lock;

    // -------------------------------------------------------------------------
    // C-Tors
    // -------------------------------------------------------------------------
    
    public SynchronizedConstructingCache(final Instantiator<V> instantiator, final Cache<K, V> delegate) {

      this(instantiator,delegate, DEFAULT_CONCURRENCY);
    }
    
    public SynchronizedConstructingCache(final Instantiator<V> instantiator, final Cache<K, V> delegate,  final int concurrency) {
        
        assert instantiator != null;
        assert delegate != null;

        this.delegate = delegate;
        this.instantiator = instantiator;
        this.lock = new ReadWriteLock(concurrency);
    }

    // -------------------------------------------------------------------------
    // Operations
    // -------------------------------------------------------------------------
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public final void clear() {

        assert delegate != null;

        // Takes no key lock, so it can interleave with gets and puts in progress.
        delegate.clear();
    }

    /** hook to create a clone of the initial key. May be used
     *  and customized by cache extending classes to enhance the caches semantics.
     *  By default this method does NOT return a clone instance (ie, equal but 
     *  distinct).
     */
    protected K cloneKey(final Object probe) {
      // The default returns the probe itself. An override must return a key equal to the probe in
      // equals and hashCode; internalPut asserts both.
      return (K) probe;
    }
    
    /**
     * Creates a new object through the pluggable instantiator.
     * An {@link InstantiationException} or {@link IllegalAccessException}
     * is rethrown wrapped in a runtime exception.
     * 
     * @param key the key to obtain the new object for
     * @return the created object.
     */
    protected V createObject(final Object key) throws RuntimeInstantiationException,RuntimeIllegalAccessException {
        try {
            assert instantiator != null;
            // Checked failures are wrapped so they can pass through get, which declares none;
            // newObject unwraps them again. A null result is allowed and means nothing is cached.
            return instantiator.newObject(key);
        } catch (InstantiationException e) {
            throw new RuntimeInstantiationException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeIllegalAccessException(e);
        }       
    }

    /** Create a new instance for a given key. The default implementation
     *  simply delegates to {@link SynchronizedConstructingCache#createObject(Object)}.
     *  This method will be called when the cache has an <em>initial</em>
     *  value at hand and must be updated.
     * 
     * @param key the key to obtain the new object for
     * @param obj the object currently cached.
     * @see #createObject(Object)
     */
    protected V createObject(final Object key,final V obj) throws RuntimeInstantiationException,RuntimeIllegalAccessException {
      // The current value is ignored by default. An override may rebuild from it or return it
      // unchanged; either way a non-null result is put again.
      return createObject(key);
    }
    
    public boolean equals(final Object that) {

        if (that == this) {

            return true;
        }

        if (that instanceof SynchronizedConstructingCache) {

            return ((SynchronizedConstructingCache) that).delegate.equals(this.delegate);
        }

        return false;
    }

    /**
     * If value is in cache return it otherwise create it and put it in the cache. 
     * 
     * @throws RuntimeWrapperAccessException 
     */
public final V get(final Object key) throws RuntimeInstantiationException,RuntimeIllegalAccessException {

        assert delegate != null;
        assert key != null;

        boolean valid;
        V value;

        // Read under the read lock. The value is built only after this is released, under the
        // key's write lock.
        lock.readLock(key);

        try {

            /* obtain current value, if available */
            value = internalGet(key);

            /* at this stage, we have the current value */
            valid = (value != null && isValid(key, value));

        } finally {

            lock.readUnlock(key);
        }

        if (value == null) {

            // Called with no key lock held, before the write lock is taken.
            onCacheMiss(key);

            lock.writeLock(key);

            try {

                // Read again under the write lock, because another thread may have filled the key
                // since the read unlock. In that case internalWrite returns that value instead of
                // building a second one, and onCacheHit fires after the miss.
                value = internalWrite(key, this.cloneKey(key), this.internalGet(key));

            } finally {

                lock.writeUnlock(key);
            }

        } else if (!valid) {

            lock.writeLock(key);
            try {

                // If the delegate no longer holds the key, the stale value is the fallback. The
                // entry then takes the update path rather than the create path, and a valid value
                // stored meanwhile is returned as is.
                value = internalWrite(key, this.cloneKey(key), this.internalGet(key, value));

            } finally {

                lock.writeUnlock(key);
            }

        } else {

            onCacheHit(key);
        }

        /* Might be null because of pluggable instantiator. */

        return value;
    }

    public final ObjectID getObjectID() {

        assert delegate != null;

        return delegate.getObjectID();
    }

    public int hashCode() {

        return delegate.hashCode();
    }

    /**
     * Builds from the probe and stores under cachedKey. A null result is not stored, so the next
     * get for the key tries again.
     */
    private final V internalCreate(final Object probeKey,final Object cachedKey) {

        assert probeKey != null;
        assert cachedKey != null;

        final V obj = createObject(probeKey);
        if (obj != null) {
            internalPut(cachedKey, obj);            
        } 
        return obj;
    }

    private final V internalGet(final Object key) {

        return delegate.get(key);
    }

    private final V internalGet(final Object key, final V value) {

        final V x = internalGet(key);

        return (x != null ? x : value);
    }

    /**
     * Puts the value into the delegate under a clone of the key and calls
     * the update hook. The caller must hold the write lock for the key.
     * 
     * @param key
     * @param value
     */
    private final void internalPut(final Object key,final V value) {
        
        // Stored under a clone, so an overridden cloneKey keeps the caller's probe out of the
        // delegate. The asserts ensure lookups by the probe still find the entry.
        final Object realKey = this.cloneKey(key);
        
        assert realKey != null;      
        assert key.equals(realKey);
        assert key.hashCode() == realKey.hashCode();
        
        delegate.put((K)realKey, value);        
        onCacheUpdate( (K)realKey,value);
              
    }

    private final V internalUpdate(final Object probe,final Object cachedKey,final V value) {

        assert probe != null;
        assert cachedKey != null;

        final V objectOrValue = createObject(probe,value);
        /*
         * If there is an instance to cache, we put it in the cache
         * irrespectively of whether it is the same, or not.
         */
        if (objectOrValue != null) {

            internalPut(cachedKey, objectOrValue);
        }
        /*
         * Otherwise, we invalidate the object for later use.
         */
        else {

            // Dropping the stale entry makes the next get start again from a miss instead of
            // revalidating the old value.
            delegate.invalidate(probe);
        }
        return objectOrValue;
    }

    /**
     * The caller must hold the key's write lock. value is what the delegate now holds, or the
     * stale fallback from get.
     */
    private final V internalWrite(final Object probe,final Object cacheKey, final V value) {

        final V result;

        /* CASE 0, the first time this object is created */

        if (value == null) {

            result = internalCreate(probe,cacheKey);
        }
        /*
         * CASE 1, the object is in cache, validate with derived class strategy,
         * INTEGRITY of the object, not the cache!
         */
        else if (!isValid(probe, value)) {

            result = internalUpdate(probe,cacheKey, value);
        }
        /*
         * CASE 2, the object is in cache and is valid, just return it.
         */
        else {
            
            // Reached when another thread stored a valid value between get's read unlock and its
            // write lock.
            onCacheHit(probe);

            result = value;
        }

        return result;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public final void invalidate(final Object key) {

        assert delegate != null;

        // Taken under the key's write lock, like put and the rebuilds in get.
        lock.writeLock(key);

        try {

            delegate.invalidate(key);

        } finally {

            lock.writeUnlock(key);
        }
    }

    /**
     * Filter hook/strategy, defaults:
     * 
     * return true; to preserve fail-fast/early interface compliance.
     *
     * Called while a lock on the key is held.
     */
    protected boolean isValid(final Object key, final V value) {

        // Accepts every value, so cached entries are never rebuilt through createObject(key,
        // value).
        return true;
    }
    
    // -------------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------------
    
    public final V newObject(final Object key) throws IllegalAccessException,
            InstantiationException,
            ExceptionInInitializerError, SecurityException {

        try {
        
            // Lets this cache act as the instantiator of another cache. The two wrapper types are
            // unwrapped to their checked causes; other runtime exceptions pass through.
            return get(key);
        
        } catch (RuntimeIllegalAccessException ex) {
            
            throw ex.getCause();
        } catch (RuntimeInstantiationException ex) {            
            throw ex.getCause();
        }        
    }

    
    /**
     * Notification hook that gets called when a value was requested and was found in the cache.
     * You may override this method to create a different semantic for caching operations (cache statistics for instance) 
     */
     protected void onCacheHit(final Object key) {}
    
     /**
      * Notification hook that gets called when a value was requested but could not be found in the cache.
      * You may override this method to create a different semantic for caching operations (cache statistics for instance) 
      */
     protected void onCacheMiss(final Object key) {}
    
    /**
     * Notification hook that gets called after a new value has been placed in the cache.
     * You may override this method to create a different semantic for caching operations (cache statistics for instance) 
     */
     protected void onCacheUpdate(final K key, final V value) {}
    
    
/*
 * (non-Javadoc)
 * 
 * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
 */
public final void put(final K key,final V value) {

        assert key != null;
        assert delegate != null;

        // Written under the key's write lock, so it never overlaps a rebuild of the same key in
        // get.
        lock.writeLock(key);

        try {

            internalPut(key,value);

        } finally {

            lock.writeUnlock(key);
        }
    }

    // -------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {

        return "SynchronizedConstructingCache: " + delegate.toString();
    }

    
    // -------------------------------------------------------------------------
    // Functional.UnaryOperator
    // -------------------------------------------------------------------------
    
    public V unFct(final K key) throws StlException {

        // Same as get: missing entries are built, and wrapper exceptions propagate unchecked.
        return get(key);
    }
}
