package com.ibm.websphere.personalization.workmanager.impl;

import com.ibm.websphere.personalization.workmanager.Alarm;
import com.ibm.websphere.personalization.workmanager.AlarmListener;
import com.ibm.websphere.personalization.workmanager.Copyright;
import com.ibm.websphere.personalization.workmanager.Task;
import com.ibm.websphere.personalization.workmanager.ThreadAdapter;

/**
 * This interface enables creating the appropriate thread implementation.
 * The instance when a WorkManager is available then it captures the request
 * and executes the operation in a managed thread. When the WorkManager is not
 * available this implementation creates a simple thread object to execute the
 * work
 */
public interface ThreadFactoryImpl {

	/**
	 * ThreadFactory calls validate() right after constructing an implementation and keeps it only
	 * if that succeeds; either exception sends it to the plain-thread fallback. create always
	 * receives a Task, because ThreadFactory wraps runnables first.
	 */
	public static final String COPYRIGHT = Copyright.SHORT;
	

	/**
	 * The implementation validates if the underlying instance is available.
	 * 
	 * @throws ThreadFactoryImplNotSupportedException Thrown if the implementation
	 * is not valid in this context.
	 * @throws ThreadFactoryInitException Thrown if a serious problem occurs during
	 * initialization of the implementation.
	 */
	void validate() throws ThreadFactoryImplNotSupportedException, ThreadFactoryInitException;
	
	/**
	 * This method creates a thread based upon the internal implementation.
	 * 
	 * @param r The runnable that has a default release method.
	 * @return ThreadAdapter An instance of the ThreadAdapter is created.
	 */
	ThreadAdapter create(Task r);
	
	/**
	 * This method creates an alarm instance.
	 * 
	 * @param listener Pass an instance of the AlarmListener class.
	 * @param context Pass an object that is context specific to the listener.
	 * @param milliSeconds Specify the timeout for the alarm.
	 * @return Alarm Return an alarm instance.
	 */
	Alarm createAlarm(AlarmListener listener, Object context, int milliSeconds);
	
}
