/*
 * Lets only the first caller for a given identifier run a task, while concurrent callers with the
 * same identifier block until it ends and then take the anotherTaskDidIt path. One Lock per
 * running identifier sits in a map keyed by object identity and guarded by synchronizing on the
 * map, which isRunning also reads. The running caller removes its entry and then releases the
 * waiters, even when the task throws.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.IdentityHashMap;
import java.util.Map;

public class ConcurrentTaskSynchronizerOld implements ConcurrentTaskSynchronizer
{
	private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                + "(C) Copyright Example Vendor 2001, 2012 - "
                + "All Rights reserved. "
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                + "GSA ADP Schedule Contract with Example Vendor.";

    
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ConcurrentTaskSynchronizerOld.class);

    private static final class Lock
    {
        private volatile boolean isLoading = true;

        private final synchronized void waitFor()
        {
            while (isLoading)
            {
                try
                {
                    // Times out after 300000 ms, but the loop rechecks isLoading, so only release
                    // ends the wait.
                    wait(300000L);
                } catch (InterruptedException e)
                {
                    // An interrupt is just logged, and the loop keeps waiting.
                    LOGGER.text(100, "Lock.waitFor()", "Exception while waiting for another task.", e);
                }
            }
        }

        private final synchronized void release()
        {
            isLoading = false;
            notifyAll();
        }
    }

    /**
     * Identity keys mean that two equal but distinct identifier objects count as separate tasks.
     */
    private final Map<Object, Lock> locks = new IdentityHashMap<Object, Lock>();

    @Override
    public void synchronizeTask(final ConcurrentTask task) throws ModelException
    {
        final Object identifier = task.getIdentifier();

        Lock lock;
        Lock ourLock;

        // access to internal variable "locks" must be consistent
        synchronized (locks)
        {
            lock = locks.get(identifier);
            if (lock == null)
            {
                ourLock = new Lock();
                locks.put(identifier, ourLock);
            } else
            {
                ourLock = null;
            }
        }
        if (lock == null)
        {
            assert (ourLock != null);
            try
            {
                task.doItYourself();
            } finally
            {
                // Removal comes first, so a caller arriving afterwards starts a new run; the
                // nested finally releases waiters even if removal fails.
                try
                {
                    synchronized (locks)
                    {
                        final Lock removed = locks.remove(identifier);
                        assert removed == ourLock;
                    }
                } finally
                {
                    ourLock.release();
                }
            }
        } else
        {
            lock.waitFor();
            // Also reached when the first caller's task threw, since release runs in a finally
            // block.
            task.anotherTaskDidIt();
        }
    }


    @Override
    public boolean isRunning(final Object identifier)
    {
        boolean ret;
        // access to internal variable "locks" must be consistent
        // (we do not know the thread which is changing it!)
        synchronized (locks)
        {
            ret = locks.containsKey(identifier);
        }
        return ret;
    }

}
