package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.state.utils.Counter;
import com.ibm.wps.state.utils.synchronization.Mutex;

/**
 * A content model guarded by two mutexes. Readers hold iReadLock and writers hold iWriteLock. A
 * per-thread counter lets one thread nest reads.
 */
public class ThreadsafeContentModelImpl extends ContentModelImpl
{
    private static final Logger iLogger;
    protected final Mutex iReadLock;
    protected final Mutex iWriteLock;
    private static ThreadLocal counters;
    
    public ThreadsafeContentModelImpl(final User user, final IsolationMode isolationMode, final ObjectID currentRootId, final String realmName) {
        super(user, isolationMode, currentRootId, realmName);
        this.iReadLock = new Mutex();
        this.iWriteLock = new Mutex();
    }
    
    protected void readBegin(final RuntimeContext context) throws ModelException {
        final Counter counter = (Counter)ThreadsafeContentModelImpl.counters.get();
        // only the outermost read of a thread waits for pending writes
        if (counter.getCounterValue() == 0) {
            this.iWriteLock.waitForCount(0);
            super.readBegin(context);
        }
        // Every read, nested or not, raises the thread's depth and takes one read lock. Each call
        // must be matched by exactly one readEnd.
        counter.inc();
        this.iReadLock.lock();
    }
    
    protected void readEnd() {
        final Counter counter = (Counter)ThreadsafeContentModelImpl.counters.get();
        assert counter.getCounterValue() > 0;
        counter.dec();
        this.iReadLock.releaseLock();
    }
    
    /**
     * Synchronized, so only one writer at a time waits for the readers to finish.
     */
    protected synchronized void writeBegin() {
        this.iWriteLock.lock();
        // wait at most five seconds for all readers to finish
        final boolean locked = this.iReadLock.waitForMaxCount(0, 5000L);
        if (!locked) {
            // The write lock is released before throwing, so readers waiting for a write count of
            // zero can go on. Callers must not call writeEnd after this exception.
            this.iWriteLock.releaseLock();
            throw new IllegalStateException("Timeout while waiting for read locks to be released. Write lock was not acquired.");
        }
    }
    
    protected void writeEnd() {
        this.iWriteLock.releaseLock();
    }
    
    static {
        iLogger = LogManager.getLogManager().getLogger(ContentModelImpl.class);
        // Each thread gets its own counter, starting at zero.
        ThreadsafeContentModelImpl.counters = new ThreadLocal() {
            @Override
            protected synchronized Object initialValue() {
                return new Counter(0);
            }
        };
    }
}
