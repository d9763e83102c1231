package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.state.utils.Counter;
import com.ibm.wps.state.utils.synchronization.Mutex;

/**
 * Threadsafe Content Model implementation.
 * 
 */

public class ThreadsafeContentModelImpl extends ContentModelImpl {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
 
    /**
     * Counts read holds across all threads. writeBegin waits for this to drop to zero.
     */
    protected final Mutex iReadLock = new Mutex();
 
    /**
     * Held by a writer. Outermost readers wait for its count to return to zero before entering.
     */
    protected final Mutex iWriteLock = new Mutex();

    /**
     * Guards taking the write lock against an outermost reader's check for writers and its read
     * hold.
     */
    private final Object iLockGate = new Object();

    /**
     * Creates a new ThreadsafeContentModelImpl.
     * 
     * @param aUser
     *            the owner user object
     * @param aIsolationMode
     *            in which mode this model operates
     * @param aModelId
     *            the model it for the aUser and aIsolationMode combination
     * @param aModelKind
     *            the model kind
     */
    public ThreadsafeContentModelImpl(User aUser, IsolationMode aIsolationMode, ObjectID aModelId,
            String aModelKind, Identification aIdentification) {
        super(aUser,aIsolationMode, aModelId, aModelKind, aIdentification);
    }
    
    /**
     * Read nesting depth of the current thread. The field is per instance, so each model instance
     * keeps its own depth on that thread.
     */
    private ThreadLocal counters = new ThreadLocal() {
        /** 
         * Returns the initial value for the counter property.
         * 
         * <P>
         * Creates a new <b>Counter</b> instance.
         */
        protected synchronized Object initialValue() 
        {
            return new Counter(0);
        }
    };
    
    protected void readBegin(RuntimeContext lRuntimeContext) throws ModelException {
        Counter lCounter = (Counter)counters.get();
        // Only the outermost read on a thread waits for writers and calls super.readBegin. A
        // nested read must not wait: a writer may already be waiting for this thread's outer hold,
        // and both would block.
        if (lCounter.getCounterValue() == 0)
        {
            while (true)
            {
                iWriteLock.waitForCount(0);
                super.readBegin(lRuntimeContext);
                // The read hold is taken only if no writer has locked since the wait; a writer
                // locks under the same gate, so it either sees this hold or is seen here. The
                // gate is never held while waiting or validating.
                synchronized (iLockGate)
                {
                    if (iWriteLock.waitForMaxCount(0, 0L))
                    {
                        lCounter.inc();
                        iReadLock.lock();
                        return;
                    }
                }
            }
        }        
        // The depth is raised before the read hold is taken, and readEnd undoes both in the same
        // pairing.
        lCounter.inc();        
        iReadLock.lock();
    }

    protected void readEnd() {        
        Counter lCounter = (Counter)(counters.get()); 
        // Every readEnd must match an earlier readBegin on the same thread.
        assert lCounter.getCounterValue() > 0;
        lCounter.dec();
        iReadLock.releaseLock();                
    }
 
    /**
     * Synchronized so only one writer at a time takes the write lock and waits. The write lock
     * comes first, so new outermost readers block while existing readers drain.
     */
    protected synchronized void writeBegin() {
        //block new read locks
        synchronized (iLockGate)
        {
            iWriteLock.lock();
        }
        //wait for existing read locks to exit
        boolean lLocked = iReadLock.waitForMaxCount(0, 5000L);
        // After 5000 ms the write lock is released so readers are not blocked forever. The caller
        // gets the exception and holds nothing, so it must not call writeEnd.
        if (!lLocked)
        {
            iWriteLock.releaseLock();
            throw new IllegalStateException("Timeout while waiting for read locks to be released. Write lock was not acquired.");
        }
    }

    protected void writeEnd() {
        // Releasing lets outermost readers waiting in waitForCount(0) proceed.
        iWriteLock.releaseLock();
    }
}
