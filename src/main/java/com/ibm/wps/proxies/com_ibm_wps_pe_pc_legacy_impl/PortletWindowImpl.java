/*
 * Wraps a legacy portlet window so that its state queries and state changes run inside
 * AccessController.doPrivileged under this class's permissions. The boolean queries return their
 * answer through the helper's result_boolean field, because run() can only return an Object.
 * setWindowState uses the exception-capable helper and unwraps the PrivilegedActionException, so
 * callers still receive the AccessDeniedException the superclass throws.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public class PortletWindowImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletWindowImpl
	implements J2Security
{
	// Constructors
	public PortletWindowImpl(PortletWindow paramPortletWindow, PortletRequest paramPortletRequest, HttpServletResponse paramHttpServletResponse, PortletConfig paramPortletConfig, boolean paramBoolean) {
		super(paramPortletWindow, paramPortletRequest, paramHttpServletResponse, paramPortletConfig, paramBoolean);
	}
	// Start of new methods
	public boolean isMaximized() {
		// Privileged access for method isMaximized
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The superclass answer is stored in result_boolean and read by the enclosing
				// method once doPrivileged returns.
				result_boolean = PortletWindowImpl.super.isMaximized();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		// doPrivileged has finished running run() on this thread, so the field holds the
		// superclass result.
		return j2s_helper.result_boolean;
	}
	public boolean isMinimized() {
		// Privileged access for method isMinimized
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				result_boolean = PortletWindowImpl.super.isMinimized();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}
	public void setWindowState(State paramState)
		throws AccessDeniedException {
		// Privileged access for method setWindowState
		final State state = paramState;
		// The exception-capable helper is needed because the superclass setWindowState declares
		// AccessDeniedException.
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run()
				throws AccessDeniedException{
				PortletWindowImpl.super.setWindowState(state);
				return null;
			}
		};
		try {
			// Unchecked exceptions pass through unwrapped; checked ones arrive as
			// PrivilegedActionException.
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			// A denied state change is rethrown as the same AccessDeniedException object, keeping
			// the declared contract.
			if (e instanceof AccessDeniedException) throw (AccessDeniedException) e;
			// Any other checked exception is reported as IllegalStateException, since only
			// AccessDeniedException is declared.
			throw new IllegalStateException("");
		}
	}
	public boolean isDetached() {
		// Privileged access for method isDetached
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				result_boolean = PortletWindowImpl.super.isDetached();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}
	public State getWindowState() {
		// Privileged access for method getWindowState
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return PortletWindowImpl.super.getWindowState();
			}
		};
		// The cast restores the State type of the object the superclass returned.
		return (State) AccessController.doPrivileged(j2s_helper);
	}
	// Abstract helper classes that let the proxy methods run privileged
	abstract static class J2S_Helper implements PrivilegedAction {
		/**
		 * One helper per call carries a primitive result from run() back to the caller.
		 */
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}
	abstract static class J2S_Helper_E implements PrivilegedExceptionAction {
		int result_int;
		long result_long;
		boolean result_boolean;
		short result_short;
		float result_float;
		double result_double;
		char result_char;
		byte result_byte;
	}
	// End of new methods
}
