package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A {@link Cache} decorator that guards the delegate with per-key read and write locks. */
public class SynchronizedCache<K, V> implements Cache<K, V> {

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final Integer ONE = 1;

    private final Cache<K, V> delegate;
    private final Object lock = new Object();
    /**
     * Active reader count per key, absent when there are none. writeLocks holds keys with a writer
     * waiting or active. Both are touched only while holding lock.
     */
    private final Map<Object, Integer> readLocks = new HashMap<Object, Integer>();
    private final Set<Object> writeLocks = new HashSet<Object>();

    public SynchronizedCache(final Cache<K, V> delegate) {

        assert delegate != null;

        this.delegate = delegate;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public final void clear() {

        assert delegate != null;

        // Takes only the monitor, not the per-key locks, so it can run while readers or writers of
        // a key are inside the delegate.
        synchronized (lock) {

            delegate.clear();
        }
    }

    public boolean equals(final Object that) {

        if (that == this) {

            return true;
        }
        if (that instanceof SynchronizedCache) {

            // Equality and hashCode follow the delegate, so two wrappers of one delegate are
            // equal.
            return ((SynchronizedCache) that).delegate.equals(this.delegate);
        }
        return false;
    }

    public final V get(final Object key) {

        assert delegate != null;

        /* Put the read lock, and release it once the value is read */
        internalReadLock(key);

        final V result;
        try {

            result = internalGet(key);

        } finally {

            // Released before the hooks run, so the hit and miss hooks never hold a key lock.
            internalReadUnlock(key);
        }

        if (result != null) {

            onCacheHit(key);

        } else {

            onCacheMiss(key);
        }
        return result;
    }

    public final ObjectID getObjectID() {

        assert delegate != null;

        return delegate.getObjectID();
    }

    public int hashCode() {

        return delegate.hashCode();
    }

    private final V internalGet(final Object key) {

        return delegate.get(key);
    }

    /**
     * Puts the value into the delegate and calls the update hook.
     * The caller must hold the write lock for the key.
     * 
     * @param key
     * @param value
     */
    private final void internalPut(final K key, final V value) {        

        delegate.put(key,value);
        
        // Runs while the caller holds the key's write lock, so readers of that key wait until the
        // hook returns.
        onCacheUpdate(key,value);
    }

    /*
     * The following two methods implement a READ by wrapping it around a local
     * hashmap
     */
    private final void internalReadLock(final Object key) {
        synchronized (lock) {
            /* Wait until no write lock (with this key) is present */
            while (this.writeLocks.contains(key)) {
                waitNotInterrupted();
            }

            // One more reader for this key, e.g. a count of 2 becomes 3.
            final Integer i = this.readLocks.get(key);
            this.readLocks.put(key, ((i == null) ? SynchronizedCache.ONE : (i + 1)));
        }
    }

    private final void internalReadUnlock(final Object key) {
        synchronized (lock) {
            assert this.readLocks.get(key) != null;
            assert this.readLocks.get(key) > 0;

            final int i = this.readLocks.get(key);

            // Counts down: 3 becomes 2, 2 becomes ONE, and the last reader removes the key and
            // wakes writers waiting for it to leave readLocks.
            if (i > 2) {
                this.readLocks.put(key, i - 1);
            } else if (i > 1) {
                this.readLocks.put(key, SynchronizedCache.ONE);
            } else {
                this.readLocks.remove(key);
                this.lock.notifyAll();
            }
        }

    }

    /**
     * This method will perform a write lock operation.
     * 
     * @param key
     */
    private final void internalWriteLock(final Object key) {

        // Waits in two steps: first for any other writer of the key to finish, then, after
        // claiming the key, for its readers to leave.
        synchronized (lock) {

            /*
             * If multiple writers use this, ensure there is no other write
             * lock..
             */
            while ( writeLocks.contains(key) ) {
                waitNotInterrupted();
            }

            /* Add write lock */
            writeLocks.add(key);

            // The key is claimed first, so new readers of it block in internalReadLock while the
            // existing ones drain.
            while ( readLocks.containsKey(key) ) {
                waitNotInterrupted();
            }
        }
    }

    /*
     * Use this method to unlock.
     */
    private final void internalWriteUnlock(final Object key) {
        synchronized (lock) {
            assert !readLocks.containsKey(key);
            assert writeLocks.contains(key);

            writeLocks.remove(key);

            // notifyAll, because waiters for every key share this one monitor and each rechecks
            // its own condition.
            lock.notifyAll();
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public final void invalidate(final Object key) {

        assert delegate != null;

        internalWriteLock(key);

        try {
            delegate.invalidate(key);

        } finally {

            internalWriteUnlock(key);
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

        assert delegate != null;

        internalWriteLock(key);
        try {

            internalPut(key,value);

        } finally {

            internalWriteUnlock(key);
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {

        return "SynchronizedCache: " + delegate.toString();
    }

    /**
     * Waits for a notification on the lock, ignoring interrupts.
     */
    private final void waitNotInterrupted() {
        try {
            // wait releases the monitor. Every caller loops on its condition, so an interrupt or
            // spurious wakeup just leads to another check.
            lock.wait();
        } catch (final java.lang.InterruptedException e) {
        }
    }
}
