/*
 * Wraps the inherited task manager delegate lookup in AccessController.doPrivileged, so that the
 * lookup runs with this class's own permissions rather than those of every caller on the stack.
 * The two abstract helper classes carry result fields for primitive types. Only the
 * exception-capable helper is used here, through an anonymous subclass whose run method calls the
 * superclass implementation.
 */
package com.ibm.wps.proxies.com_ibm_wps_taskmanager;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

public class TaskManagerDelegateFactoryServiceImpl extends com.ibm.wps.taskmanager.TaskManagerDelegateFactoryServiceImpl implements J2Security {


	static abstract class J2S_Helper implements PrivilegedAction {
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}
	static abstract class J2S_Helper_E implements PrivilegedExceptionAction {
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}


	public com.ibm.task.api.TaskManagerDelegate getTaskManagerDelegate()
		throws com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException {
	
		J2S_Helper_E j2S_Helper_E = new J2S_Helper_E() {
		public java.lang.Object run()
			throws com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException {
			return TaskManagerDelegateFactoryServiceImpl.super.getTaskManagerDelegate();
		}
		};
	   
		try {
	      // A checked exception thrown by run arrives wrapped in PrivilegedActionException. The
	      // declared service exception is unwrapped and rethrown, and any other exception becomes
	      // an IllegalStateException.
	      return (com.ibm.task.api.TaskManagerDelegate) AccessController.doPrivileged(j2S_Helper_E);
		}
		catch (PrivilegedActionException pae) {
			Exception e = pae.getException();
			if (e instanceof com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException)
				throw (com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException)e;
			throw new IllegalStateException("");
		}
	   
	}


}
