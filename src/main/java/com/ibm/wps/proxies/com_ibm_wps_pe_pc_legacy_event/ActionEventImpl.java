/*
 * Subclasses the legacy action event so that each getter overridden here calls the inherited
 * getter inside AccessController.doPrivileged. That call runs with the permissions of this class's
 * protection domain and stops the permission check at this frame, so callers holding fewer
 * permissions do not make security checks in the inherited code fail. Each getter wraps the super
 * call in an anonymous helper, takes the Object that doPrivileged returns and casts it back to the
 * declared type; a null from the superclass comes back as null.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletAction;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class ActionEventImpl
	extends com.ibm.wps.pe.pc.legacy.event.ActionEventImpl
	implements J2Security {
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.ActionEventImpl#ActionEventImpl(PortletWindow, PortletRequest, PortletResponse, PortletAction, String)
	 */
	public ActionEventImpl(PortletWindow pw, PortletRequest request,PortletResponse response, PortletAction action, String menuAction) {
		// Both constructors only forward to the superclass, one with an action object and a
		// string, the other with an action id and a flag; this class adds no state.
		super(pw, request, response, action, menuAction);
	}
	
	public ActionEventImpl(PortletWindow pw, PortletRequest request,PortletResponse response, String actionId, boolean addPortletContext) {
		super(pw, request, response, actionId, addPortletContext);
	}
	
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.ActionEventImpl#getPortlet()
	 */
	public Portlet getPortlet() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// ActionEventImpl.super is needed because plain super inside the anonymous class
				// would mean the helper's own superclass, not the event's.
				return ActionEventImpl.super.getPortlet();
			}
		};
		// The cast holds for any result because run() returns exactly what the inherited getter
		// returned; an unchecked exception thrown inside run() passes out of doPrivileged
		// unchanged.
		return (Portlet) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.ActionEventImpl#getActionString()
	 */
	public String getActionString() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return ActionEventImpl.super.getActionString();
			}
		};
		return (String) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.ActionEventImpl#getAction()
	 */
	public PortletAction getAction() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return ActionEventImpl.super.getAction();
			}
		};
		return (PortletAction) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.ActionEventImpl#getRequest()
	 */
	public PortletRequest getRequest() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return ActionEventImpl.super.getRequest();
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
		 * The getters here return their result from run() and leave these fields at their
		 * defaults; the fields exist for results that are primitives, which run() cannot return
		 * directly.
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
		/**
		 * Same fields as J2S_Helper, for actions whose run() may throw a checked exception, which
		 * doPrivileged then wraps in PrivilegedActionException.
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
	
}
