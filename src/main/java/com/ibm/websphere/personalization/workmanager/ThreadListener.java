package com.ibm.websphere.personalization.workmanager;

/**
 * Instances of this interface are registered with a ThreadAdapter to receive
 * significant events about the thread. 
 */
public interface ThreadListener {

	/**
	 * Implementations must provide all four callbacks; on plain threads only threadStarted and
	 * threadCompleted are documented to occur, so the other two may never be called.
	 */
	public static final String COPYRIGHT = Copyright.SHORT;
	

	/**
	 * This method is called when the thread is started.
	 * 
	 * @param event Instance of the thread event.
	 */
	void threadStarted(ThreadEvent event);
	
	/**
	 * This method is called when the thread run method has returned.
	 * 
	 * @param event Instance of the thread event.
	 */
	void threadCompleted(ThreadEvent event);
	
	/**
	 * This method is called if the WorkManager accepts the work request.
	 * This notification mechanism is only available if the WorkManager is used.
	 * 
	 * @param event Instance of the thread event.
	 */
	void threadAccepted(ThreadEvent event);
	
	/**
	 * This method is called if the WorkManager rejects the work request.
	 * This notification mechanism is only available if the WorkManager is used.
	 * 
	 * @param event Instance of the thread event.
	 */
	void threadRejected(ThreadEvent event);
}
