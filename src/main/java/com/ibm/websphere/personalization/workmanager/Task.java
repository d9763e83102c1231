package com.ibm.websphere.personalization.workmanager;

/**
 * The <code>Runnable</code> interface should be implemented by any class whose instances
 * are intended to be executed by a thread.  The class must define a method of no arguments
 * called <code>run</code>. If the WebSphere WorkManager components are available, then the 
 * runnable is dispatched by the WorkManager. In this case, the work is executed by a thread
 * pool maintained by the WorkManager facility. If the WebSphere WorkManager components are 
 * not available, then the runnable is dispatched by a simple Java SE thread.
 * <p>
 * This interface is designed to provide a common protocol for objects that wish
 * to have code executed while they are active. Being active simply means that a 
 * thread has been started and has not yet been stopped.
 */
public interface Task extends Runnable {

	/**
	 * Extending Runnable lets a Task go anywhere a Runnable is accepted; release() is the only
	 * added obligation, and RunnableWrapper meets it with an empty body.
	 */
	public static final String COPYRIGHT = Copyright.SHORT;
	

	/**
	 * The runnable must perform any resource release activities upon this method 
	 * invocation. This method is invoked by the threading facility irrespective of
	 * whether it uses WorkManager or a simple thread to dispatch the runnable object.
	 */
	public void release();

}
