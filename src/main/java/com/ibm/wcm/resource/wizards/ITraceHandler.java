package com.ibm.wcm.resource.wizards;

/**
 * A simple handler interface for trace messages used by the Resource Wizards.
 * 
 */
public interface ITraceHandler {
	/**
	 * Constant indicating the SEVERE level of tracing.
	 */
	public static final short SEVERE = 0;
	/**
	 * Constant indicating the FINE level of tracing.  This denotes higher details than the 
	 * SEVERE level, but is not at the absurd level (i.e., the real verbose level.)
	 */
	public static final short FINE = 1;
	/**
	 * Constant indicating the FINEST level of tracing.  This should be used at the absurd level.
	 * Use sparingly!
	 */
	public static final short FINEST = 2;
	/**
	 * Called to make a trace of a message at the FINE level.
	 * @param message
	 */
	public void trace(String message);
	
	/**
	 * Called to make a trace of a message at a specified level.
	 * @param message
	 * @param level
	 */
	public void trace(String message, short level);
	
	/**
	 * Called to add a throwable.
	 * @param t
	 */
	public void handleThrowable(Throwable t);
}
