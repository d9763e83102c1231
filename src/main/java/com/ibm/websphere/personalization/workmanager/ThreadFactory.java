package com.ibm.websphere.personalization.workmanager;

import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryImplNotSupportedException;
import com.ibm.websphere.personalization.workmanager.impl.ThreadFactoryInitException;
import com.ibm.websphere.personalization.workmanager.impl.pojo.PojoThreadFactoryImpl;
import com.ibm.websphere.personalization.workmanager.impl.was.WasThreadFactoryImpl;

/**
 * This class is a wrapper to WorkManager and provides an abstracted thread
 * management capability.
 */
public class ThreadFactory {

	private static final String COPYRIGHT = Copyright.SHORT;
	
	/**
	 * Set only in the constructor; once construction succeeds it is never null.
	 */
	private ThreadFactoryImpl factory = null;
	
	/**
	 * Create an instance of the thread factory by specifying an appropriate work
	 * manager name. If the WorkManager cannot be used, unmanaged threads are used
	 * instead.
	 * 
	 * @param wasWorkManagerName Specify a WorkManager name.
	 * @throws ThreadAdapterException Thrown if the ThreadFactory instance could
	 * not be created.
	 */
	public ThreadFactory(String wasWorkManagerName) throws ThreadAdapterException  {
		try {
			try {
				// The WorkManager implementation is tried first; validate() decides whether it can
				// be used.
				factory = new WasThreadFactoryImpl(wasWorkManagerName);
				factory.validate();
			} catch (ThreadFactoryImplNotSupportedException tfinse) {
				// Each fallback also calls validate(); if the plain-thread implementation fails as
				// well, the outer catch wraps its exception.
				System.out.println("Workmanager not available " +
						" Using unmanaged threads.  "+ tfinse.getMessage());
				factory = new PojoThreadFactoryImpl();
				factory.validate();
						
			} catch (ThreadFactoryInitException tfie) {
				System.out.println("Workmanager not available." +
						" Using unmanaged threads.  " + tfie.getMessage());
				factory = new PojoThreadFactoryImpl();
				factory.validate();
			} catch (NoClassDefFoundError ncdfe) {
				// Reached when a class needed on the WorkManager path cannot be loaded; being an
				// Error, it would bypass the outer Exception catch.
				System.out.println("Workmanager not available." +
						" Using unmanaged threads.  " + ncdfe.getMessage());
				factory = new PojoThreadFactoryImpl();
				factory.validate();		
			}
		} catch (Exception e) {
			// Only exceptions are wrapped; Errors raised on the fallback path propagate unchanged.
			throw new ThreadAdapterException(e);
		}
	}
	
	/**
	 * Create an instance of a ThreadAdapter with the specified runnable.
	 * 
	 * @param r The runnable object which is wrapped by this thread adapter.
	 * @return ThreadAdapter Return a ThreadAdapter instance.
	 */
	public ThreadAdapter createThreadAdapter(Runnable r) {
		// Plain runnables are wrapped so the adapter can call release() on every task; for these
		// it does nothing.
		return createThreadAdapter(new RunnableWrapper(r));
	}
	
	/**
	 * Create an instance of a ThreadAdapter with the specified task.
	 * 
	 * @param task The task object which is wrapped by this thread adapter.
	 * @return ThreadAdapter Return a ThreadAdapter instance.
	 */
	public ThreadAdapter createThreadAdapter(Task task) {
		// Delegates to whichever implementation passed validation in the constructor.
		return factory.create(task);
	}
	
	/**
	 * This method creates an alarm instance.
	 * 
	 * @param listener Pass an instance of the AlarmListener class.
	 * @param context Pass an object that is context specific to the listener.
	 * @param milliSeconds Specify the timeout for the alarm.
	 * @return Alarm Return an alarm instance.
	 */
	public Alarm createAlarm(AlarmListener listener, Object context, int milliSeconds) {
		return factory.createAlarm(listener, context, milliSeconds);
	}
	
}
