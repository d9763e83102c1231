/*
 * Routes reads and writes of portlet preferences through AccessController.doPrivileged, delegating
 * each one to the Pluto superclass inside an anonymous action. Reads use the plain helper and cast
 * the returned Object, while isReadOnly returns its boolean through the helper's result_boolean
 * field. Operations that declare checked exceptions (store, reset, setValue, setValues) use the
 * exception-capable helper. They unwrap the PrivilegedActionException so callers still receive
 * IOException, ValidatorException or ReadOnlyException as declared.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Runs the Pluto PortletPreferencesImpl methods inside privileged blocks.
 */
public class PortletPreferencesImpl
    extends org.apache.pluto.core.impl.PortletPreferencesImpl
    implements J2Security
{
	/**
	 * All four arguments go unchanged to the superclass constructor.
	 */
	public PortletPreferencesImpl(final Integer capCode, 
                                  final PortletWindow window,
                                  final HttpServletRequest request, 
                                  final HttpServletResponse response)
	{
		super(capCode, window, request, response);
	}
		
	public String getValue(final String key, final String def)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletPreferencesImpl.super.getValue(key, def);
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);	
	}	
	
	public void store() throws IOException, ValidatorException
	{
		J2S_Helper_E j2s_helper = new J2S_Helper_E()
		{
			// store() may throw IOException or ValidatorException; doPrivileged reports either one
			// wrapped in PrivilegedActionException, which the catch below takes apart.
			public Object run() throws IOException, ValidatorException
			{
				PortletPreferencesImpl.super.store();
				return null;
			}
		};
		try
		{
			AccessController.doPrivileged(j2s_helper);
		return;
		}		
		catch (PrivilegedActionException ae)
		{
			// IOException is tested first, then ValidatorException; any other checked exception,
			// which run() cannot declare, ends as an IllegalStateException. Unchecked exceptions
			// from the superclass never reach this block, because doPrivileged lets them propagate
			// directly.
			Exception e = ae.getException();
			if (e instanceof IOException)
            {
				throw (IOException)e;              
            }

			if (e instanceof ValidatorException)
				throw (ValidatorException)e;
			else
            {
				throw(new IllegalStateException(""));
            }                
		}	
	}
	
	public void reset(final String key) throws ReadOnlyException
	{
		J2S_Helper_E j2s_helper = new J2S_Helper_E()
		{
			public Object run() throws ReadOnlyException
			{
				// ReadOnlyException is the only checked exception run() declares here, so it is
				// the only one the catch restores to its own type.
				PortletPreferencesImpl.super.reset(key);
				return null;
			}
		};
		try
		{
			AccessController.doPrivileged(j2s_helper);
		return;
		}		
		catch (PrivilegedActionException ae)
		{
			Exception e = ae.getException();
			if (e instanceof ReadOnlyException)
				throw (ReadOnlyException)e;
			else
            {
				throw(new IllegalStateException(""));
            }                
		}	
	}
		
	public void setValues(final String key, final String[] values) throws ReadOnlyException
	{
		J2S_Helper_E j2s_helper = new J2S_Helper_E()
		{
			public Object run() throws ReadOnlyException
			{
				// The key and array go to the superclass inside the privileged block; a
				// ReadOnlyException from it is unwrapped below exactly as in reset.
				PortletPreferencesImpl.super.setValues(key, values);
				return null;
			}
		};
		try
		{
			AccessController.doPrivileged(j2s_helper);
		return;
		}		
		catch (PrivilegedActionException ae)
		{
			Exception e = ae.getException();
			if (e instanceof ReadOnlyException)
				throw (ReadOnlyException)e;
			else
            {
				throw(new IllegalStateException(""));
            }                
		}	
	}
	
	public boolean isReadOnly(final String key)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// A boolean cannot be returned from run() without boxing, so it is stored in
				// result_boolean and read after doPrivileged has run the action synchronously; a
				// super result of true is what the caller gets.
				result_boolean = PortletPreferencesImpl.super.isReadOnly(key);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}		
	
	public void setValue(final String key, final String value) throws ReadOnlyException
	{
		J2S_Helper_E j2s_helper = new J2S_Helper_E()
		{
			public Object run() throws ReadOnlyException
			{
				PortletPreferencesImpl.super.setValue(key, value);
				return null;
			}
		};
		try
		{
			AccessController.doPrivileged(j2s_helper);
		return;
		}		
		catch (PrivilegedActionException ae)
		{
			Exception e = ae.getException();
			if (e instanceof ReadOnlyException)
				throw (ReadOnlyException)e;
			else
            {
				throw(new IllegalStateException(""));
            }                
		}	
	}
		
	public Map getMap()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletPreferencesImpl.super.getMap();
			}
		};
		// The Map comes straight from the superclass; only the permission context of the call
		// differs.
		return (Map)AccessController.doPrivileged(j2s_helper);
	}
	
	public String[] getValues(final String key, final String[] defaults)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletPreferencesImpl.super.getValues(key, defaults);
			}
		};
		return (String[])AccessController.doPrivileged(j2s_helper);
	}
	
	public Enumeration getNames()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletPreferencesImpl.super.getNames();
			}
		};
		return (Enumeration)AccessController.doPrivileged(j2s_helper);
	}
	
	
	/**
	 * Primitive-result holder; in this class only result_boolean is written, by isReadOnly.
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
     * Holder for actions that throw checked exceptions, used by store, reset, setValue and
     * setValues.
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
