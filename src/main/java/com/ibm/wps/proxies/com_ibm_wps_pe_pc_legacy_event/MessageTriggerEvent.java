/*
 * Routes the inherited getPortlet and getRequest of the legacy message trigger event through
 * AccessController.doPrivileged, so they run with this class's permissions rather than those of
 * every caller on the stack. Inherited methods not overridden here run without that privileged
 * block.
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

public class MessageTriggerEvent
	extends com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent
	implements J2Security {
	public MessageTriggerEvent(PortletWindow pwSource, String name, PortletMessage pMsg) {
		// Forwards the source window, name and message unchanged; unlike the other event wrappers,
		// no request is passed in.
		super(pwSource, name, pMsg);
	}
	
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent#getPortlet()
     */
    public Portlet getPortlet() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// The qualified super reaches the trigger event's getter; unqualified super here
				// would resolve against J2S_Helper.
				return MessageTriggerEvent.super.getPortlet();
			}
		};
		return (Portlet) AccessController.doPrivileged(ref);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.event.MessageTriggerEvent#getRequest()
     */
    public PortletRequest getRequest() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return MessageTriggerEvent.super.getRequest();
			}
		};
		// A null request from the inherited getter passes through the cast as null.
		return (PortletRequest) AccessController.doPrivileged(ref);
    }
    
	/**
	 * Privileged action; the fields carry primitive results out of run().
	 */
	static abstract class J2S_Helper
	implements PrivilegedAction {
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
