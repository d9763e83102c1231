package com.ibm.wcp.runtime.feedback.lm.util;

/**
 * This interface defines the callback methods for asynchronous database locking
 * In the event that our Sifter Container requests a change in its locking status,
 * the Sifter container itself calls these methods
 */
public interface SifterLockListener 
{
	/**
	 * Interface fields are implicitly static and final, so every implementing class inherits this
	 * constant.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

	/**
	 * Method invoked when container successfully acquires locks on the IntList specified in locks
	 * 
	 * @param locks	The IntList which identifies the ReportSets which have been successfully locked.
	 */
    public void sifterLockAcquired( IntList locks );
    
    /**
     * Method invoked when container has failed to acquire the locks requested
     */
    public void sifterLockFailed();
}
