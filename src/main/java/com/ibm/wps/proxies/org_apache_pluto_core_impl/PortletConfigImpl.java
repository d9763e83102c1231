/*
 * Wraps each PortletConfig lookup of the Pluto superclass in AccessController.doPrivileged, so the
 * lookup runs with this class's own permissions rather than those of every caller on the stack.
 * Every override builds an anonymous J2S_Helper whose run() calls the matching super method, hands
 * the helper to doPrivileged, and casts the Object result back to the declared type.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.PortletContext;
import javax.servlet.ServletConfig;

import org.apache.pluto.om.portlet.PortletDefinition;

/**
 * Runs the Pluto PortletConfigImpl methods inside privileged blocks.
 */
public class PortletConfigImpl
    extends org.apache.pluto.core.impl.PortletConfigImpl
    implements J2Security
{
	/**
	 * Constructor - creates a new PortletConfigImpl based on the passed in parameters.
	 */
	public PortletConfigImpl(ServletConfig cfg, PortletContext context, PortletDefinition portletDefinition)
	{
		super(cfg, context, portletDefinition);
	}
	
	public String getPortletName()
	{
		// PortletConfigImpl.super is needed inside the anonymous class, because a plain super
		// there would refer to the helper's own superclass, Object, which has no getPortletName.
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletConfigImpl.super.getPortletName();
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);
	}
	
	public Enumeration getInitParameterNames()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletConfigImpl.super.getInitParameterNames();
			}
		};
		return (Enumeration)AccessController.doPrivileged(j2s_helper);
	}
	
	/**
	 * The parameter is final so the anonymous helper can capture it; the same holds for every
	 * argument passed into run() across these classes.
	 */
	public ResourceBundle getResourceBundle(final Locale locale)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletConfigImpl.super.getResourceBundle(locale);
			}
		};
		return (ResourceBundle)AccessController.doPrivileged(j2s_helper);
	}
	
	public PortletContext getPortletContext()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletConfigImpl.super.getPortletContext();
			}
		};
		return (PortletContext)AccessController.doPrivileged(j2s_helper);
	}
	
	public String getInitParameter(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletConfigImpl.super.getInitParameter(name);
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);
	}
	
	/**
	 * run() can only return an Object, so these fields give an action somewhere to hand a
	 * primitive result back to the caller; the getters in this class all return objects and pass
	 * them through run()'s return value instead.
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
     * Variant for actions whose run() may throw a checked exception, which doPrivileged then
     * reports wrapped in PrivilegedActionException.
     */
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
}
