/*
 * Subclasses the task UI manager so that each page switch and each dynamic UI close runs inside
 * AccessController.doPrivileged with this class's permissions. The four overrides, two taking
 * portlet action request and response and two taking an action event, each build an anonymous
 * action around the matching super call, execute it, and turn a wrapped TaskUIManagerException
 * back into itself. None of the calls returns a value, so run returns null and the result of
 * doPrivileged is discarded.
 */
package com.ibm.wps.proxies.com_ibm_wps_taskui;

import com.ibm.portal.ObjectID;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

import org.apache.jetspeed.portlet.event.ActionEvent;

public class TaskUIManagerImpl extends com.ibm.wps.taskui.TaskUIManagerImpl
        implements J2Security {

	public void closeDynamicUI(ActionRequest request,
            ActionResponse response, TaskUIHandle task)
            throws TaskUIManagerException {

		// request, response and task are captured by the anonymous class without being declared
		// final, so they must stay effectively final; reassigning any of them in this method would
		// stop it compiling.
		J2S_Helper_E action = new J2S_Helper_E() {

			public Object run() throws TaskUIManagerException {

				// TaskUIManagerImpl.super reaches the superclass method; an unqualified call here
				// would resolve to this override on the enclosing instance and recurse without
				// end.
				TaskUIManagerImpl.super.closeDynamicUI(request, response,
                        task);
				return null;
			}
		};

		try {
			// Only checked exceptions from run arrive wrapped in PrivilegedActionException;
			// runtime exceptions from the superclass pass straight through.
			AccessController.doPrivileged(action);
		} catch (PrivilegedActionException e) {
			Exception ex = e.getException();
			// The declared exception type is restored so callers can handle it as if no privileged
			// call were involved; any other checked exception becomes an unchecked
			// IllegalStateException.
			if (ex instanceof TaskUIManagerException) {
				throw (TaskUIManagerException) ex;
			} else {
				throw new IllegalStateException(
						"");
			}
		}
	}

    /**
     * Same pattern as closeDynamicUI: the page switch runs with this class's permissions and the
     * declared exception is unwrapped.
     */
    public void setPage(ActionRequest request, ActionResponse response,
            final ObjectID page_id) throws TaskUIManagerException {

		J2S_Helper_E action = new J2S_Helper_E() {

			public Object run() throws TaskUIManagerException {

				TaskUIManagerImpl.super.setPage(request, response, page_id);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(action);
		} catch (PrivilegedActionException e) {
			Exception ex = e.getException();
			if (ex instanceof TaskUIManagerException) {
				throw (TaskUIManagerException) ex;
			} else {
				throw new IllegalStateException(
						"");
			}
		}
	}

    /**
     * Action event form of setPage; actionEvent is captured without final, so it must not be
     * reassigned.
     */
    public void setPage(ActionEvent actionEvent, final ObjectID page_id)
            throws TaskUIManagerException {
       
		J2S_Helper_E action = new J2S_Helper_E() {

			public Object run() throws TaskUIManagerException {

				TaskUIManagerImpl.super.setPage(actionEvent, page_id);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(action);
		} catch (PrivilegedActionException e) {
			Exception ex = e.getException();
			if (ex instanceof TaskUIManagerException) {
				throw (TaskUIManagerException) ex;
			} else {
				throw new IllegalStateException(
						"");
			}
		}
	}

    /**
     * Action event form of closeDynamicUI, with the same unwrapping of TaskUIManagerException.
     */
    public void closeDynamicUI(ActionEvent actionEvent, TaskUIHandle task)
            throws TaskUIManagerException {

		J2S_Helper_E action = new J2S_Helper_E() {

			public Object run() throws TaskUIManagerException {

				TaskUIManagerImpl.super.closeDynamicUI(actionEvent, task);
				return null;
			}
		};

		try {
			AccessController.doPrivileged(action);
		} catch (PrivilegedActionException e) {
			Exception ex = e.getException();
			if (ex instanceof TaskUIManagerException) {
				throw (TaskUIManagerException) ex;
			} else {
				throw new IllegalStateException(
						"");
			}
		}
	}

	/**
	 * Base type for privileged actions without checked exceptions, with one field per primitive
	 * type for a result beside the Object that run returns.
	 */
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

	/**
	 * Base for the four actions above; as a PrivilegedExceptionAction its run may declare
	 * TaskUIManagerException.
	 */
	static abstract class J2S_Helper_E implements
            PrivilegedExceptionAction {
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}
}
