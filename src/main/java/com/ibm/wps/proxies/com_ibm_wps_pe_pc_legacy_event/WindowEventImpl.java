/*
 * Wraps the legacy window event so that its portlet, event id and request are read inside
 * AccessController.doPrivileged with this class's permissions. The object getters return their
 * result through run(), while getEventId uses the other pattern: run() stores the int in the
 * helper's result_int field and returns null, and the caller reads the field after doPrivileged
 * finishes.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;

public class WindowEventImpl
	extends com.ibm.wps.pe.pc.legacy.event.WindowEventImpl
	implements J2Security {
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.WindowEventImpl#WindowEventImpl(PortletWindow, PortletRequest, int)
	 */
	public WindowEventImpl(PortletWindow pw, PortletRequest request, int eventId) {
		// The int event id is forwarded to the superclass without a range check.
		super(pw, request, eventId);
	}
	
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.WindowEventImpl#getPortlet()
	 */
	public Portlet getPortlet() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return WindowEventImpl.super.getPortlet();
			}
		};
		return (Portlet) AccessController.doPrivileged(ref);
	}
	

	/**
 	 * @see org.apache.jetspeed.portlet.event.WindowEvent#getEventId()
 	 */
	public int getEventId() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// run() must return an Object, so the int is written into the helper field instead
				// of being boxed, and run() returns null.
				result_int = WindowEventImpl.super.getEventId();
				return null;
			}
		};
		AccessController.doPrivileged(ref);
		
		// If run() threw, doPrivileged would rethrow and this line would not be reached, so the
		// default 0 in result_int is never returned in place of a real id.
		return ref.result_int;
	}
	
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.WindowEventImpl#getRequest()
	 */
	public PortletRequest getRequest() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return WindowEventImpl.super.getRequest();
			}
		};
		return (PortletRequest) AccessController.doPrivileged(ref);
	}

	/**
	 * Privileged action; the fields carry primitive results out of run().
	 */
	static abstract class J2S_Helper
	implements PrivilegedAction {
		/**
		 * result_int is the only field this file reads; the others stay at their defaults.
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
	
	/**
	 * Privileged exception action; the fields carry primitive results out of run().
	 */
	static abstract class J2S_Helper_E
	implements PrivilegedExceptionAction {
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
