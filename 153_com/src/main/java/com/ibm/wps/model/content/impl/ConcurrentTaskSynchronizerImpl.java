package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.wps.state.utils.Counter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lets threads with equal identifiers run doItYourself at most once while the map entry exists.
 * The first lock holder does the work, and later holders see finished and call anotherTaskDidIt.
 * The entry lives only while some thread is inside synchronizeTask for it.
 */
public class ConcurrentTaskSynchronizerImpl implements ConcurrentTaskSynchronizer
{
	private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
                + "(C) Copyright Example Vendor 2001, 2012 - "
                + "All Rights reserved. "
                + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
                + "GSA ADP Schedule Contract with Example Vendor.";

    
    
    /**
     * Meta-data for tasks...
     * 
     * ... distinguished via identifier.
     */
    final private Map<Object, Data> locks = new HashMap<Object, Data>();

    /**
     * Actual implementation
     * 
     * @throws ModelException
     * @see ConcurrentTaskSynchronizer
     */
    @Override
    public void synchronizeTask(final ConcurrentTask task) throws ModelException
    {
        // Used as a HashMap key, so two tasks join the same work when their identifiers are equal
        // by equals and hashCode.
        final Object identifier = task.getIdentifier();

        final Data data;

        // Access either existing or create new data object for task identifier.
        synchronized (locks)
        {
            if (locks.containsKey(identifier))
            {
                // use existing data object to "join work"
                data = locks.get(identifier);
                // The counter tracks the threads currently using this entry. It starts at 1 for
                // the thread that created it.
                data.increaseCounter();
            } else
            {
                // data object does not exist - create new one to begin work
                data = new Data();
                locks.put(identifier, data);
            }
        }

        try
        {
            // try to gain "lock" (the lock semantics differs from
            // usual definitions)

            data.lock();
            try
            {
                // If doItYourself throws, finished stays false, so the next thread that gets the
                // lock retries the task itself rather than reading a result.
                if (!data.isFinished())
                {
                    // no other thread has finished the task before this thread
                    // acquired the lock - do the work here
                    task.doItYourself();

                    // tell other threads that the work is done
                    data.setFinished();

                } else
                {
                    task.anotherTaskDidIt();
                }

            } finally
            {
                // some other thread waits for us?
                data.unlock();
            }

        } finally
        {
            // remove the data object once no other thread uses it; guarded by
            // "locks" to keep the counter and the map consistent

            synchronized (locks)
            {
                assert locks.containsKey(identifier);
                // The counter is 1 only for the last user, and removing the entry then means a
                // later call with the same identifier does the work again. For example, three
                // joined threads count 3 to 2 to 1, and the third removes the entry.
                if (data.getCounterValue() == 1)
                {
                    // this thread was the last one - remove the data object

                    locks.remove(identifier);
                }
                // reduction on referenced counter...
                else data.decreaseCounter();

            }

        }

    }

    /**
     * Data-structure for information related to the task
     */
    private static class Data
    {

        /**
         * If not finished then it is being processed (doItYourself())
         */
        final private Lock theLock;

        /**
         * Counter updated so we known how many threads are working together 
         * on the task execution (which is only started once).
         */
        final private Counter counter = new Counter(1);
        
        
        /**
         * Written and read under theLock; volatile in addition.
         */
        private volatile boolean finished = false;

        /**
         * Default Constructor creating lock object
         */
        public Data()
        {
            // A fair lock, so waiting threads acquire it roughly in arrival order.
            theLock = new ReentrantLock(true);
        }
        
        /**
         * @return (current) value for counter
         */
        public int getCounterValue() {
    	    return counter.getCounterValue();
        }

        /**
         * Lock the activity
         */
        public void lock()
        {
            theLock.lock();
        }

        /**
         * Release the lock
         */
        public void unlock()
        {
            theLock.unlock();
        }

        /** 
         * Indicate that the task is completed
         */
        public void setFinished()
        {
            this.finished = true;
        }
        
        /**
         * Get a value indicating whether the task has been performed
         * @return True if the task is finished
         */
        public boolean isFinished()
        {
            return finished;
        }

        /**
         * Adds one to the total counter
         */
        public void increaseCounter()
        {
        	// threadsafe since all usages are guarded by a synchronized
            // block on caller side
            counter.inc();
        }
        
        /**
         * Reduces the total counter by one
         */
        public void decreaseCounter()
        {
        	// threadsafe since all usages are guarded by a synchronized
            // block on caller side
            counter.dec();
            
        }
    }

    @Override
    public boolean isRunning(final Object identifier)
    {
        // True while any thread is inside synchronizeTask for the identifier, whether it is
        // working or waiting.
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
