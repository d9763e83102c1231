package com.ibm.wps.state.utils.synchronization;

/**
 * Simple non-reentrant lock that is not bound to the thread that acquired it.
 */

public class Lock {

	/**
	 * Constructor for Lock.
	 */
	public Lock() {
		super();
	}

	/**
	 * The flag is read and written only inside synchronized methods. It records no owner, so any
	 * thread may release a lock that another thread took.
	 */
	private boolean bLocked = false;;

	/**
	 * Blocks until the lock is free and then acquires it.
	 */
	public synchronized void lock() {
		if (bLocked)
			do {
				try {
					// The loop checks the flag again after every wake-up, because another thread
					// may take the lock before this one runs. Interrupts are swallowed and the
					// wait goes on.
					wait();
				} catch (InterruptedException e) {
				} catch (java.lang.Exception e) {
				}
			} while (bLocked);
		bLocked = true;
	}

	/**
	 * Tries to acquire the lock, waiting at most the given time.
	 * @return true if the lock has been acquired.
	 */
	public synchronized boolean lock(long milliSeconds) {
		if (bLocked)
			try {
				// Waits only once. If the lock was taken again on wake-up, false is returned even
				// if time remains. As with Object.wait, 0 means wait until notified.
				wait(milliSeconds);
			} catch (InterruptedException e) {
			}

		if (bLocked)
			return false;

		bLocked = true;
		return true;
	}

	/**
	 * Tries to acquire the lock, waiting at most the given time.
	 * @return true if the lock has been acquired.
	 */
	public synchronized boolean lock(long milliSeconds, int nanoSeconds) {
		if (bLocked)
			try {
				wait(milliSeconds, nanoSeconds);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		if (bLocked)
			return false;

		bLocked = true;
		return true;
	}

	/**
	 * Releases the lock and wakes up one waiting thread.
	 */
	public synchronized void releaseLock() {
		if (bLocked) {
			bLocked = false;
			// One waiter is enough, since only one thread can take the lock.
			notify();
		}
	}
	
   /**
    * Returns true if the lock is currently held.
    * This method is to be used when you do not wish for one thread to call
    * lock() repeatedly on an object already locked by it.
    * @return true if the lock is currently held.
    */
   public synchronized boolean isLocked() {
	   // The value may be out of date as soon as the monitor is released.
	   return bLocked;
   }

	private static final com.ibm.wps.logging.Logger LOGGER =
    com.ibm.wps.logging.LogManager.getLogManager().getLogger(
    Lock.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
	
}
