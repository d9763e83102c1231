package com.ibm.wps.services.cache;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Provides a CacheEntry sui generis. Allowing asynchronous acquiring of locks.
 *  
 */
public final class ConcurrentCacheEntry {
    /** Defines the copyright */
    private final static String COPYRIGHT = "Licensed Materials - Property of IBM, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**********************************  log  **********************************/

    /**
     * The logger.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
            ConcurrentCacheEntry.class);
    
    /**
     * Indicates if Entry level is sufficiently high for logging tracepoints
     */
    private static boolean isLogging = LOGGER.isLogging(112);
    
    /**
     * Check to see if logging is enabled.  We don't expect logging to
     * be frequently altered at runtime.
     */
    public static final void checkLogging() {
        // isLogging is cached in a static field, so log level changes take effect only after this
        // is called.
        isLogging = LOGGER.isLogging(112);
    }
    
    /*********************************  locking  ********************************/
    
    /** Number of threads reading this cache entry */
    private int countReaders = 0;

    /** true by the writer thread */
    private boolean isWriting = false;

    /*********************************  data  ***********************************/
    
    /** The key */
    private Object key;

    /** value stored with key */
    private Object value;
    
    /********************************  methods  *********************************/

    /**
     * Set the key and the value for a ConcurrentCacheEntry.
     * Should only be called by a client who has the write lock
     * on the cache entry.
     */
    public final void set(final Object key, final Object value) {
        if(isLogging)
            LOGGER.entry(112, "set", new Object[] { key, value });
        // These checks run only when assertions are enabled; callers must hold the write lock.
        assert(0 == countReaders);
        assert(isWriting);
        this.key = key;
        this.value = value;
        if(isLogging)
            LOGGER.exit(112, "set");
    }

    /**
     * Returns the key associated with this ConcurrentCacheEntry
     * @return a key Object
     */
    public final Object getKey() {
        return this.key;
    }

    /**
     * Get the value stored at this key.  We do not need synchronization
     * here, since we have the read lock.
     * But we must note, that this value is valid only as long as the
     * read lock is held.
     */
    public final Object getValue() {
        return this.value;
    }

    /**
     * Increment the count of readers of this cache entry.
     *
     * @return true if we got the read lock, false otherwise
     */
    public final synchronized boolean aquireReadLockNoWait() {
        if (isLogging)
            LOGGER.entry(112, "aquireReadLockNoWait",
                    "countReaders: " + countReaders);
        boolean rc = false;
        // Readers are refused as soon as a writer holds the flag, even while it still waits for
        // readers to drain, so a waiting writer is not starved by new readers.
        if (!isWriting) {
            rc = true;
            countReaders++;
        }
        
        if (isLogging)
            LOGGER.exit(112, "aquireReadLockNoWait", rc);
        return rc;
    }

    /**
     * Release our read lock on this cache entry 
     */
    public final synchronized void releaseReadLock() {
        if (isLogging)
            LOGGER.entry(112, "releaseReadLock");
        // Each successful aquireReadLockNoWait needs exactly one release. An extra release makes
        // the count negative, which aquireWriteLock treats as free.
        countReaders--;
        if (0 == countReaders)
            // last reader --> wake up any waiting writer
            this.notifyAll();
        if (isLogging)
            LOGGER.exit(112, "releaseReadLock",
                    "countReaders: " + countReaders);
    }

    /**
     * Attempt to acquire a write lock on this cache entry
     * @return true if a write lock is acquired, false otherwise
     */
    public final synchronized boolean aquireWriteLock(int tries) {
        // Two phases: take the writing flag, then wait for readers to drain. Each phase allows up
        // to tries waits, so at most 2 × tries waits in total; tries <= 0 returns false at once.
        // Each wait has no timeout and ends only on a notify, so this can block indefinitely.
        if (isLogging)
            LOGGER.entry(112, "aquireWriteLock",
                    Integer.valueOf(tries), Boolean.valueOf(isWriting));
        boolean rc = false;
        int state = 0; // 0 = writing flag not taken, 1 = writing flag taken
        for (int i = 0; i < tries; i++) {
            if (!isWriting) {
                isWriting = true;
                state = 1;
                break;
            }
            waitNotInterrupted();
        }
        if (1 == state) {
            for (int i = 0; i < tries; i++) {
                if (countReaders <= 0) {
                    rc = true;
                    break;
                }
                waitNotInterrupted();
            }
            if (!rc) {
                // Gives the flag back when readers did not drain within tries waits, so readers
                // can get in again.
                isWriting = false;
                this.notifyAll();
            }
        }
        if (isLogging)
            LOGGER.exit(112, "aquireWriteLock", rc);
        return rc;
    }

    /**
     * Release the write lock on this cache entry
     */
    public final synchronized void releaseWriteLock() {
        if (isLogging)
            LOGGER.entry(112, "releaseWriteLock");
        isWriting = false;
        // Wakes every waiter, both writers waiting for the flag and any others.
        notifyAll();
        if (isLogging)
            LOGGER.exit(112, "releaseWriteLock");
    }

    /**
     * Waits on this entry, ignoring interrupts.
     */
    private final void waitNotInterrupted() {
        if(isLogging)
            LOGGER.entry(112, "waitNotInterrupted, id");
        try {
            // A spurious wakeup or interrupt uses up one try. The interrupt is swallowed and the
            // thread's interrupted status stays cleared.
            this.wait();
        } catch (InterruptedException ex) {
            // nop
        }
        if(isLogging)
            LOGGER.exit(112, "waitNotInterrupted");
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[").append(super.toString());
        sb.append(" key: ").append(this.key);
        sb.append(" val: ").append(this.value).append("]");
        return sb.toString();
    }
}
