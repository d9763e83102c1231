/*
 * Wraps the legacy message event so that reading its portlet, message or request runs inside
 * AccessController.doPrivileged with this class's permissions rather than those of every caller on
 * the stack. Each getter builds a fresh anonymous J2S_Helper whose run() calls
 * MessageEventImpl.super, then casts the Object that doPrivileged returns back to the declared
 * type.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletMessage;
import org.apache.jetspeed.portlet.PortletRequest;

public class MessageEventImpl
	extends com.ibm.wps.pe.pc.legacy.event.MessageEventImpl
	implements J2Security {
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.MessageEventImpl#MessageEventImpl(PortletWindow, PortletRequest, PortletMessage)
	 */
	public MessageEventImpl(PortletWindow pw, PortletRequest request, PortletMessage message) {
		// Only forwards to the superclass; this class adds no state of its own.
		super(pw, request, message);
	}
	
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.MessageEventImpl#getPortlet()
	 */
	public Portlet getPortlet() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return MessageEventImpl.super.getPortlet();
			}
		};
		return (Portlet) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.MessageEventImpl#getMessage()
	 */
	public PortletMessage getMessage() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// The message comes back as the very reference the inherited getter returned,
				// since doPrivileged hands back run()'s result as is.
				return MessageEventImpl.super.getMessage();
			}
		};
		return (PortletMessage) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.MessageEventImpl#getRequest()
	 */
	public PortletRequest getRequest() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return MessageEventImpl.super.getRequest();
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
		 * run() can only return an Object, so primitive results would be stored here; the three
		 * getters in this class return objects and leave these fields unset.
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
