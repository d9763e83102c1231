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
    /**
     * Guards taking the write lock against an outermost reader's check for writers and its read
     * hold.
     */
    private final Object iLockGate = new Object();
    /**
     * Per model, so a read of one model does not count as a nested read of another.
     */
    private final ThreadLocal counters = new ThreadLocal() {
        @Override
        protected synchronized Object initialValue() {
            return new Counter(0);
        }
    };
    
    public ThreadsafeContentModelImpl(final User user, final IsolationMode isolationMode, final ObjectID currentRootId, final String realmName) {
        super(user, isolationMode, currentRootId, realmName);
        this.iReadLock = new Mutex();
        this.iWriteLock = new Mutex();
    }
    
    protected void readBegin(final RuntimeContext context) throws ModelException {
        final Counter counter = (Counter)this.counters.get();
        // only the outermost read of a thread waits for pending writes
        if (counter.getCounterValue() == 0) {
            while (true) {
                this.iWriteLock.waitForCount(0);
                super.readBegin(context);
                // The read hold is taken only if no writer has locked since the wait; a writer
                // locks under the same gate, so it either sees this hold or is seen here.
                synchronized (this.iLockGate) {
                    if (this.iWriteLock.waitForMaxCount(0, 0L)) {
                        counter.inc();
                        this.iReadLock.lock();
                        return;
                    }
                }
            }
        }
        // Every read, nested or not, raises the thread's depth and takes one read lock. Each call
        // must be matched by exactly one readEnd.
        counter.inc();
        this.iReadLock.lock();
    }
    
    protected void readEnd() {
        final Counter counter = (Counter)this.counters.get();
        assert counter.getCounterValue() > 0;
        counter.dec();
        this.iReadLock.releaseLock();
    }
    
    /**
     * Synchronized, so only one writer at a time waits for the readers to finish.
     */
    protected synchronized void writeBegin() {
        synchronized (this.iLockGate) {
            this.iWriteLock.lock();
        }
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
    }
}
