package com.ibm.websphere.personalization.workmanager;

/**
 * ThreadAdapter provides an abstraction that allows posting work
 * for runnables that follow the Runnable API or wish to 
 * include a release API to release any underlying resources.
 */
public interface ThreadAdapter {

	/**
	 * DEFAULT_MAX_START_WAIT below is 6 * 1000 = 6000 milliseconds. For setMaxStartWait the sign
	 * picks the mode: 0 rejects work that cannot start at once, a negative value waits without
	 * limit, and a positive value such as 6000 waits up to six seconds before rejection. The
	 * daemon flag matters only for plain threads.
	 */
	public static final String COPYRIGHT = Copyright.SHORT;
	
    /**
     * The default maximum start wait time is set to 6 seconds.
     */
    public static final long DEFAULT_MAX_START_WAIT = 6 * 1000;

	/**
	 * Start the underlying ThreadAdapter instance.
	 * 
	 * @throws ThreadAdapterException Thrown if for some reasons the thread
	 * cannot be started or the work manager cannot queue these requests.
	 */
	void start() throws ThreadAdapterException;
	
	/**
	 * Marks the thread adapter for interrupt.  If the underlying thread
	 * was sleeping, then an InterruptedException is thrown.
	 */
	void interrupt();
	
	/**
	 * Calling this method waits until the thread associated with this
	 * ThreadAdapter instance terminates.
	 * 
	 * @throws InterruptedException
	 */
	void join() throws InterruptedException;
	
	/**
	 * Set the daemon flag on the underlying thread. If this method is not used then the 
	 * default thread is NOT a daemon thread.
	 * 
	 * @param daemon  If the parameter is true, mark the thread as daemon thread.
	 */
	void setDaemon(boolean daemon);
	
	/**
	 * Returns the status of the daemon flag on the underlying thread.   Note that if the work manager
	 * was used, then this flag has no effect.
	 * 
	 * @return boolean If true, then the thread associated with this instance is marked as a daemon
	 * thread.
	 */
	boolean isDaemon();
	
    /**
     * Returns the maximum start wait time in milliseconds, which is the maximum time the 
     * <code>create()</code> blocks until the work becomes active; that is, the maximum time 
     * the work manager waits to find an available thread in the work manager's thread pool to
     * execute the work. If there is no available thread in the work manager's thread pool 
     * within the specified time, the work is rejected and a <code>WorkRejectedException</code>
     * is thrown. A zero wait time indicates that if the work cannot be started immediately,
     * it should be rejected. A negative wait time indicates that there is no maximum limit
     * on the wait time.    
     * 
     * @return Returns the thread adapter's maximum start wait time in milliseconds. 
     */
	long getMaxStartWait();
	
    /**
     * The maximum start wait time in milliseconds is the maximum time the
     * <code>create()</code> must block until the work becomes active; that is, the maximum
     * time the work manager waits to find an available thread within the work manager's
     * thread pool to execute the work. If a thread cannot be found in the work manager's 
     * thread pool within the specified time, then the work is rejected and 
     * <code>WorkRejectedException</code> is generated. 
     * 
     * <p>Note that setting the wait time to zero has the effect of requiring a 
     * thread from the work manager's thread pool for execution; if none is
     * available, the work is immediately rejected. Also, setting a negative wait
     * time has the effect of indefinitely waiting for the work manager to find 
     * an available thread.
     * 
     * @param maxStartWait Specifies the maximum start wait time in milliseconds.
     * 
     */
	void setMaxStartWait(long maxStartWait);

	/**
	 * A ThreadAdapter instance can be configured with multiple listeners to report
	 * significant events. This method can be used to register such a listener.
	 * 
	 * @param listener The ThreadListener instance to be registered.
	 */
	void addThreadListener(ThreadListener listener);
	
	/**
	 * This method deregisters a previously registered ThreadListener.
	 * 
	 * @param listener The ThreadListener instance to be de-registered.
	 */
	void removeThreadListener(ThreadListener listener);
}
