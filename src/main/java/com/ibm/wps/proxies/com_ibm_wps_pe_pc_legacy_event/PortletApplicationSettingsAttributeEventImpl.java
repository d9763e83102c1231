/*
 * Wraps the legacy application settings attribute event so that reading its settings, portlet,
 * attribute name, value or request runs inside AccessController.doPrivileged with this class's
 * permissions. Each of the five getters builds a new anonymous J2S_Helper whose run() calls the
 * inherited getter through the qualified super, then casts the Object result back to the declared
 * type. The constructor only forwards its arguments, and this class adds no state of its own.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_event;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletApplicationSettings;
import org.apache.jetspeed.portlet.PortletRequest;

public class PortletApplicationSettingsAttributeEventImpl
	extends com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl
	implements J2Security {
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl#PortletApplicationSettingsAttributeEventImpl(int, PortletDefinition, String, String)
	 */
	public PortletApplicationSettingsAttributeEventImpl(int event, PortletDefinition pd, String name, String value) {
		// The int event code is passed on without a check, so which values are valid is decided by
		// the superclass.
		super(event, pd, name, value);
	}
	

    /**
     * @see com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl#getApplicationSettings()
     */
    public PortletApplicationSettings getApplicationSettings() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// The settings object returned is the inherited one, not a copy, because
				// doPrivileged hands back run()'s result as is.
				return PortletApplicationSettingsAttributeEventImpl.super.getApplicationSettings();
			}
		};
		return (PortletApplicationSettings) AccessController.doPrivileged(ref);
    }
    
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl#getPortlet()
	 */
	public Portlet getPortlet() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				// Plain super would refer to J2S_Helper's superclass here, so the class-qualified
				// form is required to reach the event's getter.
				return PortletApplicationSettingsAttributeEventImpl.super.getPortlet();
			}
		};
		return (Portlet) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl#getValue()
	 */
	public String getValue() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return PortletApplicationSettingsAttributeEventImpl.super.getValue();
			}
		};
		// A null value from the inherited getter casts cleanly to null, so callers must still
		// handle a missing value.
		return (String) AccessController.doPrivileged(ref);
	}
	

	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl#getName()
	 */
	public String getName() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return PortletApplicationSettingsAttributeEventImpl.super.getName();
			}
		};
		// The name is read under the same privileged block as the value, so both need only this
		// class's permissions.
		return (String) AccessController.doPrivileged(ref);
	}
	
	/**
	 * @see com.ibm.wps.pe.pc.legacy.event.PortletApplicationSettingsAttributeEventImpl#getRequest()
	 */
	public PortletRequest getRequest() {
		J2S_Helper ref = new J2S_Helper() {
			public Object run() {
				return PortletApplicationSettingsAttributeEventImpl.super.getRequest();
			}
		};
		// An unchecked exception from the inherited getter leaves doPrivileged unwrapped, since
		// J2S_Helper is a plain PrivilegedAction.
		return (PortletRequest) AccessController.doPrivileged(ref);
	}
	
	/**
	 * Privileged action; the fields carry primitive results out of run().
	 */
	static abstract class J2S_Helper
	implements PrivilegedAction {
		/**
		 * These fields hold primitive results that run() cannot return as an Object; every getter
		 * in this class returns an object, so they stay at their defaults.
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
		 * Same fields as J2S_Helper, for actions whose run() may throw a checked exception;
		 * doPrivileged wraps such an exception in PrivilegedActionException.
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
