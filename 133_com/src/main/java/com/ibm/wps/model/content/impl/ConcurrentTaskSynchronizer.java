package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * DESCRIPTION:<BR>
 *
 * This synchronizer is a generic solution to synchronize short - running task, which don't block for
 * a long time.
 *
 * The task is associated by an identifier, which is usually the OID of the object the task is working on.
 * For the topology this will be the object id of the topology entity.
 */

public class ConcurrentTaskSynchronizer
{
	private static final String COPYRIGHT = "" +
	"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, " +
	"(C) Copyright Example Vendor 2001, 2006 - All Rights reserved. US Government " +
	"Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Vendor.";

	// running tasks.

	private final Map iLocks = new HashMap();

	// logger

	private static final Logger cLogger = LogManager.getLogManager().getLogger(ConcurrentTaskSynchronizer.concurrentTaskSynchronizerClass == null ? (ConcurrentTaskSynchronizer.concurrentTaskSynchronizerClass = loadClass("com.ibm.wps.model.content.impl.ConcurrentTaskSynchronizer")) : ConcurrentTaskSynchronizer.concurrentTaskSynchronizerClass);

	// cached class lookup for the logger
	static Class concurrentTaskSynchronizerClass;

	//*************************************************************
	//*********************** MAIN METHODS ************************
	//*************************************************************

	/**
	 * synchronizes the task and exexcutes it afterwards
	 */
	public void synchronizeTask(ConcurrentTask aTask)
		throws ModelException
	{
		boolean isLog = cLogger.isLogging(112);

		// lock of another thread executing the task
		Lock lock = null;

		// this Thread is about to execute the task
		Lock iAmHandlingTheTask = null;

		// Tasks with equal identifiers run one at a time; tasks with different identifiers run in
		// parallel.
		Object identifier = aTask.getIdentifier();

		// this block decides, whether the task is already being executed or not
		synchronized(iLocks)
		{
			// check, if another thread is already executing the task.

			lock = (Lock) iLocks.get(identifier);

			// Checking and registering happen under one iLocks monitor, so exactly one thread per
			// identifier becomes the runner and the others receive its Lock.
			if (lock == null)
			{
				iAmHandlingTheTask = new Lock();
				iLocks.put(identifier, iAmHandlingTheTask);
			}
		}

		if (lock == null)
		{
			if (isLog) cLogger.text(110, "synchronizeTask()", "Task is not beeing executed at the moment, we will load it now.");

			// throws an assertionerror, if my theory is broken
			assert(iAmHandlingTheTask != null);
			// The runner holds this monitor while the task runs; release() below is called inside
			// it, which notifyAll requires.
			synchronized(iAmHandlingTheTask)
			{
				try
				{
					aTask.doItYourself();
				}
				finally
				{
					// The entry is removed before release, so a thread arriving afterwards starts
					// a fresh run instead of waiting on a finished lock.
					synchronized(iLocks)
					{
    					try
    					{
    						Object lockTemp = iLocks.remove(identifier);
    						assert(lockTemp == iAmHandlingTheTask);
    					}
    					finally
    					{
    					    // this trick ensures, that this finally clause is always called, even if the assert(..) above throws an exception
    						// this should never happen if my theory is right, but if it happens, we prevent that the model goes completly down,
    						// because all waiting threads for the lock of lockTemp wait forever (deadlocking)
    						 iAmHandlingTheTask.release();
    					}
					}
				}
			}
		}
		else
		{
			if (isLog) cLogger.text(110, "synchronizeTask()", "another task with ID " + identifier + " is beeing executed at the moment. waiting for it.");

			synchronized(lock)
			{
				// Returns at once if the runner has already released, so a late waiter never
				// hangs. anotherTaskDidIt runs while this Lock's monitor is held, so waiters run
				// it one after another.
				lock.waitFor();
				aTask.anotherTaskDidIt();
			}
		}
	}


	/**
	 * True only when no identifier has a running task.
	 */
	public boolean isEmpty()
	{
	    synchronized (iLocks)
	    {
			return iLocks.isEmpty();
	    }
	}

	public boolean isRunning(Object identifier)
	{
	    synchronized (iLocks)
	    {
			return iLocks.get(identifier) != null;
	    }
	}

	//*************************************************************
	//************************* HELPERS ***************************
	//*************************************************************

	 static Class loadClass(String paramString) {
	        try {
	            return Class.forName(paramString);
	        }
	        catch (ClassNotFoundException localClassNotFoundException) {
	            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(localClassNotFoundException);
	        }
	    }

	//*************************************************************
	//*************************************************************
	//*************************************************************

	private static class Lock
	{
		/**
		 * Read and written only under this Lock's monitor, since waitFor and release are always
		 * called inside synchronized blocks.
		 */
		boolean isLoading = true;

		void waitFor()
		{
			// Loops so that spurious wakeups and interrupts go back to waiting until release()
			// clears the flag; an interrupt is logged and not passed on.
			while (isLoading)
			{
				try
				{
					wait();
				}
				catch (InterruptedException exception)
				{
					cLogger.text(100, "ConcurrentTaskSynchronizer.Lock.waitFor()", "caught Exception when waiting for another task to be finished.", exception);
				}

			}
		}

		void release()
		{
			isLoading = false;
			notifyAll();
		}
	}

}
