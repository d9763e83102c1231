package com.ibm.wps.state.utils.synchronization;

/**
* This class implements a simple Mutex with a few additional functions.
*
* @see com.ibm.wps.state.utils.synchronization.Synchronized
*/
public final class Mutex implements Synchronized {

	/**
	 * This is a counter, not an owner. lock never blocks, and releaseLock decrements without a
	 * check, so count can fall below zero.
	 */
	protected int count = 0;

  public Mutex() {
  }


  /* ------------------------------------------------------------------------
      Method: lock

      Function:
        Increments the count and wakes up all waiting threads.

  ------------------------------------------------------------------------ */
  public synchronized void lock() {
		
		count++;
		notifyAll();
	}
	
	public synchronized  void releaseLock() {
		
		count--;
		notifyAll();
	}

	public synchronized void waitForCount(int c) {
		
		// Checks again after each notifyAll. Interrupts are ignored, so only the count ends the
		// wait.
		while (count != c)
		{
			try
			{			
				wait ();
			} catch (InterruptedException ex) {}
		}
	}

	public synchronized void waitForMaxCount(int c) {
		
		while (count > c)
		{
			try
			{			
				wait ();
			} catch (InterruptedException ex) {}
		}
	}

	/**
	 * Waits until the count is at most c, but no longer than the given time.
	 * @return true if the count fell to c or below, false if the time ran out first
	 */
	public synchronized boolean waitForMaxCount(int c, long timeoutMillis) {
		
		final long end = System.currentTimeMillis() + timeoutMillis;
		long left = timeoutMillis;
		while (count > c && left > 0)
		{
			try
			{			
				wait (left);
			} catch (InterruptedException ex) {}
			left = end - System.currentTimeMillis();
		}
		return count <= c;
	}

	public synchronized void waitForMinCount(int c) {
		
		while (count < c)
		{
			try
			{			
				wait ();
			} catch (InterruptedException ex) {}
		}
	}
}
