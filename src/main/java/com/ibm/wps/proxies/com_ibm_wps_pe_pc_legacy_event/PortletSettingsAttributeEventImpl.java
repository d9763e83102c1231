/*
 * Wraps the legacy portlet settings attribute event so that its portlet, attribute name, value,
 * settings object and request are read inside AccessController.doPrivileged with this class's
 * permissions. Each getter creates a fresh anonymous J2S_Helper, calls the inherited getter
 * through PortletSettingsAttributeEventImpl.super inside run(), and casts the returned Object to
 * the declared type. The constructor only forwards its four arguments, so all event state is kept
 * by the superclass.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSettings;

public class PortletSettingsAttributeEventImpl
	extends com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl
	implements J2Security {
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl#PortletSettingsAttributeEventImpl(int, PortletDefinition, String, String)
	 */
	public PortletSettingsAttributeEventImpl(int event, PortletDefinition pd, String name, String value) {
		// The event code, definition, name and value go to the superclass unchecked; null or
		// unexpected values are handled, or not, there.
		super(event, pd, name, value);
	}
	
    /**
     * @see com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl#getPortlet()
     */
    public Portlet getPortlet() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// Class-qualified super is needed because inside the anonymous helper plain super
				// would mean J2S_Helper's superclass.
				return PortletSettingsAttributeEventImpl.super.getPortlet();
			}
		};
		return (Portlet) AccessController.doPrivileged(ref);
    }
    
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl#getValue()
	 */
	public String getValue() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return PortletSettingsAttributeEventImpl.super.getValue();
			}
		};
		// The value reaches the caller as the same String the inherited getter returned, including
		// null.
		return (String) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl#getName()
	 */
	public String getName() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return PortletSettingsAttributeEventImpl.super.getName();
			}
		};
		return (String) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl#getPortletSettings()
	 */
	public PortletSettings getPortletSettings() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// No copy is made, so callers receive the settings object the superclass holds.
				return PortletSettingsAttributeEventImpl.super.getPortletSettings();
			}
		};
		return (PortletSettings) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletSettingsAttributeEventImpl#getRequest()
	 */
	public PortletRequest getRequest() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return PortletSettingsAttributeEventImpl.super.getRequest();
			}
		};
		// Unchecked exceptions thrown by the inherited getter propagate out of doPrivileged to the
		// caller unchanged.
		return (PortletRequest) AccessController.doPrivileged(ref);
	}
	
	/**
	 * Privileged action; the fields carry primitive results out of run().
	 */
	static abstract class J2S_Helper
	implements PrivilegedAction {
		/**
		 * Meant for primitive results, since run() returns only an Object; this class's getters
		 * all return objects and never set them.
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
