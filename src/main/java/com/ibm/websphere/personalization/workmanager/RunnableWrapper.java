package com.ibm.websphere.personalization.workmanager;

/**
 * This class makes <code>java.lang.Runnable</code> instances compatible with
 * the Task interface.  This is done so that users can now use existing runnables
 * in place of the WorkManager API if they wish to do so.  Note that the added
 * <code>release()</code> will not be available to these runnables because it
 * is not a part of the Runnable interface.
 */
public class RunnableWrapper implements Task
{
	private static final String COPYRIGHT = Copyright.SHORT;
	
	/**
	 * Stored as given; run() delegates to it, so it must be non-null by the time the task
	 * executes.
	 */
	private Runnable runnable = null;

	/**
	 * Create an instance of the wrapper implementing the <code>Task</code> interface.
	 * 
	 * @param r Pass an instance of a <code>Runnable</code> object.
	 */
	public RunnableWrapper(Runnable r)
	{
		runnable = r;
	}
	
	/**
	 * The method is invoked by the thread adapter to enable resource release.
	 * This method is a NO-OP in this implementation.
	 */
	public void release()
	{
		
	}
	
	/**
	 * Execute the <code>Runnable</code> originally passed in the constructor.
	 */
	public void run()
	{
		// Any exception thrown by the wrapped runnable propagates unchanged to the caller of
		// run().
		runnable.run();
	}
}
