package com.ibm.wps.propertybroker.core.lock;

/**
 * A read/write lock: many readers or one writer at a time.
 */
public interface Lock {

    /** Waits until reading is allowed and takes a read lock. */
    void request_read();

    /** Gives back a read lock. */
    void release_read();

    /** Waits until writing is allowed and takes the write lock. */
    void request_write();

    /** Gives back the write lock. */
    void release_write();
}
