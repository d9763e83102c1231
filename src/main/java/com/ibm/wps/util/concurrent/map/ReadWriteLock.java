package com.ibm.wps.util.concurrent.map;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The ReadWriteLock class is used to manage read/write lock objects.
 * It implements a hash-based lock services that can be used by 
 * a map-based class to provide an atomic read/write operation.
 */

public class ReadWriteLock {
    
    /**
     * Copyright claim which must be displayed to the public users.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Ltd., 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Ltd. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Acme Ltd.";

	/**
	 * Array of read/write locks.  We hash into this array to obtain locks.
	 * This saves us from having to allocate a read/write lock on each
	 * individual read/write operation.
	 */
    private final ReentrantReadWriteLock[] locks;

    /**
     * The maximum integer value
     */
    private final static int MAX_INT = 0x7FFFFFFF;

    /**
     * The default concurrency level
     */
    private final static int DEFAULT_CONCURRENCY = 53;

    /**
     * Constructor of read/write lock
     * The concurrency value will default to prime DEFAULT_CONCURRENCY
     */
    public ReadWriteLock() {
        this(DEFAULT_CONCURRENCY);
    }
    
    /**
     * Constructor of read/write lock with the given concurrency value,
     * i.e. the number of locks keys are hashed onto.
     */
    public ReadWriteLock(int concurrency) {

        // Checked only with assertions enabled. Zero then makes getLock divide by zero, and a
        // negative value throws NegativeArraySizeException.
        assert(concurrency > 0);

        locks = new ReentrantReadWriteLock[concurrency];
        for (int i = locks.length - 1; i >= 0; i--) {
            locks[i] = new ReentrantReadWriteLock();
        }
    }
    
    /**
     * Obtains the lock associated with given key.
     * @param key the key
     **/
    private final ReentrantReadWriteLock getLock(Object key) {
        // Locks are striped: distinct keys can share a lock and block each other. Masking clears
        // the sign bit so negative hash codes still give a valid index. With 53 locks, hashCode -1
        // maps to 2147483647 % 53 = 20.
        return locks[((key.hashCode() & MAX_INT) % locks.length)];
    }

    /**
     * Request read lock over this object.
     * @param key
     */
    private final void internalReadLock(Object key) {
        // With assertions disabled, a null key throws NullPointerException from hashCode.
        assert(key != null);

		getLock(key).readLock().lock();
    }

	/**
	 * Release the read lock over this object.
     * @param key
	 */
	private final void internalReadUnlock(Object key) {
        assert(key != null);
        
        // The key must hash as it did when locking. Otherwise another stripe's lock is released
        // and IllegalMonitorStateException can follow.
        getLock(key).readLock().unlock();
    }
        
    /**
     * Request write lock over this object.
     * @param key
     */
	private final void internalWriteLock(Object key) {
        assert(key != null);
        
        getLock(key).writeLock().lock();
    }
	
	/**
	 * Release the write lock over this object.
	 * @param key
	 */
    private final void internalWriteUnlock(Object key) {
        assert(key != null);
        
        // The same key must be passed as for writeLock, with an unchanged hash code.
        getLock(key).writeLock().unlock();
    }

    /**
     * Request read lock over this object
     * @param key
     */
    public final void readLock(Object key) {
        assert(key != null);
        
        internalReadLock(key);
    }

    /**
     * Release the read lock over this object.
     * @param key
     */
    public final void readUnlock(Object key) {
        assert(key != null);
        
        internalReadUnlock(key);
    }

	/**
	 * Lists all locks.
	 */
	public String toString() {
		final StringBuilder buf = new StringBuilder();
		String prefix = "[";
		
		for (ReentrantReadWriteLock readWriteLock : locks) {
			buf.append(prefix).append(readWriteLock);
			prefix = ", ";
		}

		return buf.append("]").toString();
	}

    /**
     * Request write lock over this object.
     * @param key
     */
    public final void writeLock(Object key) {
        assert(key != null);
        
        // A read lock cannot be upgraded. A thread holding a read lock on any key in the same
        // stripe blocks itself here.
        internalWriteLock(key);
    }

    /**
     * Release the write lock over this object.
     * @param key
     */
    public final void writeUnlock(Object key) {
        assert(key != null);

        internalWriteUnlock(key);
    }
}
