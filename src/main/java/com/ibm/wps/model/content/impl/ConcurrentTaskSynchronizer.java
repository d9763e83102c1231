/*
 * Lets only one thread at a time run the work for a given task identifier. The first caller
 * registers a lock under the identifier and runs doItYourself. Callers arriving while that lock is
 * registered block on it until it is released, then run anotherTaskDidIt.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple synchronizer that can be used to make sure that no two threads execute the same task concurrently.
 */
public class ConcurrentTaskSynchronizer {

    @SuppressWarnings("hiding")
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(ConcurrentTaskSynchronizer.class);

    
    /**
     * Holds the lock of the task currently running under each identifier, guarded by its own
     * monitor; entries are removed when that task ends.
     */
    private final Map<Object, Lock> iLocks = new HashMap<Object, Lock>();

    
    public void synchronizeTask(ConcurrentTask task) throws ModelException {
    	boolean isDebugEnabled = cLogger.isLogging(112);
        Lock newlock = null;
        Object id = task.getIdentifier();
        Lock oldlock = null;

        // Lookup and insertion happen under one monitor so that two threads with the same
        // identifier cannot both find no lock and both do the work.
        synchronized (iLocks) {
            oldlock = iLocks.get(id);

            if (oldlock == null) {
                newlock = new Lock();
                iLocks.put(id, newlock);
            }
        }

        if (oldlock == null) {
            // we should do the work ourselves
            if (isDebugEnabled)
                cLogger.text(110, "synchronizeTask()", "Task is not beeing executed at the moment, we will load it now.");
            assert newlock != null;

            synchronized (newlock) {
                try {
                    task.doItYourself();
                } finally {
                    // Runs even if doItYourself throws: the entry is removed so the next caller
                    // starts fresh, and the lock is released so waiters stop waiting; the
                    // exception still reaches the caller.
                    synchronized (iLocks) {
                        try {
                            Lock qlock = iLocks.remove(id);
                            assert qlock == newlock; // verify we unregister our
                                                     // own task :)
                        } finally {
                            newlock.release();
                        }
                    }
                }
            }
        } else {
            // we should wait for another thread to finish the task
            if (isDebugEnabled)
                cLogger.text(110, "synchronizeTask()", "another task with ID " + id + " is beeing executed at the moment. waiting for it.");
            // If the owner still holds this monitor, the waiter blocks here until it finishes; if
            // the waiter gets in first, the wait inside waitFor gives up the monitor so the owner
            // can proceed.
            synchronized (oldlock) {
                oldlock.waitFor();
                task.anotherTaskDidIt();
            }
        }

    }

    public boolean isEmpty() {
        synchronized (iLocks) {
            return iLocks.isEmpty();
        }
    }

    public boolean isRunning(Object id) {

        synchronized (iLocks) {
            return iLocks.get(id) != null;
        }
    }

    private static final class Lock {
        private volatile boolean isLoading = true;

        private final void waitFor() {
            // Rechecks the flag every 250 ms and after each wakeup, so an interrupt or early
            // wakeup only leads to another wait.
            while (isLoading) {
                try {
                    wait(250L);
                } catch (InterruptedException e) {
                    cLogger.text(100, "ConcurrentTaskSynchronizer.Lock.waitFor()", "caught Exception when waiting for another task to be finished.",
                            e);
                }
            }
        }

        private final void release() {
            isLoading = false;
            notifyAll();
        }
    }

}
