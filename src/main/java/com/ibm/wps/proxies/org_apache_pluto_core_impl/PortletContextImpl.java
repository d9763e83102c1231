/*
 * Puts the portlet-context operations of the Pluto superclass behind
 * AccessController.doPrivileged, so each runs under this class's protection domain. These
 * operations cover attributes, init parameters, resources, dispatchers, logging and version
 * numbers. Each override wraps the super call in an anonymous helper: object results come back as
 * run()'s return value and are cast, void calls return null, and the int version numbers travel
 * through the helper's result_int field. getResource is the only method that uses the
 * exception-capable helper, because its super call declares MalformedURLException. A new helper is
 * created on every call, so no result state is shared between calls or threads.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Set;

import javax.portlet.PortletRequestDispatcher;
import javax.servlet.ServletContext;

import org.apache.pluto.om.portlet.PortletApplicationDefinition;

/**
 * Runs the Pluto PortletContextImpl methods inside privileged blocks.
 */
public class PortletContextImpl extends org.apache.pluto.core.impl.PortletContextImpl implements J2Security
{    
	/**
	 * Creates a new PortletContextImpl for the given servlet context
	 * and portlet application.
	 *
	 * @param context ServletContext 
	 */
	public PortletContextImpl(ServletContext context, PortletApplicationDefinition app)
	{
		// Passes both arguments unchanged to the Pluto constructor; no extra state is kept here.
		super(context, app);
	}
	
	//  PortletContext implementations
	  
	public String getPortletContextName()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getPortletContextName();
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);
	}
	
	public void log(final String message)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// The action returns null because a PrivilegedAction must yield an Object; this
				// void method discards doPrivileged's result.
				PortletContextImpl.super.log(message);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);	
	}
	
	public Set getResourcePaths(final String path)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getResourcePaths(path);
			}
		};
		return (Set)AccessController.doPrivileged(j2s_helper);
	}

	public String getMimeType(final String file)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getMimeType(file);
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);
	}

	public void log(final String message, final Throwable throwable)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				PortletContextImpl.super.log(message, throwable);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);		
	}
	
	public PortletRequestDispatcher getRequestDispatcher(final String path)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getRequestDispatcher(path);
			}
		};
		return (PortletRequestDispatcher)AccessController.doPrivileged(j2s_helper);	
	}
	
	public String getInitParameter(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getInitParameter(name);
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);	
	}
	
	public String getServerInfo()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getServerInfo();
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);	
	}
	
	public void removeAttribute(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				PortletContextImpl.super.removeAttribute(name);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);	
	}
	
	/**
	 * The helper captures both name and value; the attribute store itself belongs to the
	 * superclass, so the privileged block changes only which permissions apply to the write.
	 */
	public void setAttribute(final String name, final Object value)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				PortletContextImpl.super.setAttribute(name, value);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);	
	}
	
	public String getRealPath(final String path)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getRealPath(path);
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
				return PortletContextImpl.super.getInitParameterNames();
			}
		};
		return (Enumeration)AccessController.doPrivileged(j2s_helper);	
	}
	
	public PortletRequestDispatcher getNamedDispatcher(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getNamedDispatcher(name);
			}
		};
		return (PortletRequestDispatcher)AccessController.doPrivileged(j2s_helper);	
	}
	
	public Enumeration getAttributeNames()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getAttributeNames();
			}
		};
		return (Enumeration)AccessController.doPrivileged(j2s_helper);	
	}
	
	public int getMinorVersion()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// run() assigns the inherited result_int of this helper instance and returns null.
				// doPrivileged runs the action on the current thread before returning, so the read
				// below sees the value: if super returns 2, the caller gets 2.
				result_int = PortletContextImpl.super.getMinorVersion();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);	
		return j2s_helper.result_int;
	}
	
	public int getMajorVersion()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				result_int = PortletContextImpl.super.getMajorVersion();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);	
		return j2s_helper.result_int;
	}
		
	public InputStream getResourceAsStream(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getResourceAsStream(name);
			}
		};
		return (InputStream)AccessController.doPrivileged(j2s_helper);	
	}
		
	public URL getResource(final String path) throws MalformedURLException
	{
		J2S_Helper_E j2s_helper = new J2S_Helper_E()
		{
			// A MalformedURLException thrown here does not escape doPrivileged directly; it
			// arrives wrapped in PrivilegedActionException, while unchecked exceptions pass
			// through unwrapped.
			public Object run() throws MalformedURLException
			{
				return PortletContextImpl.super.getResource(path);
			}
		};
		try
		{
			return (URL)AccessController.doPrivileged(j2s_helper);
		}		
		catch (PrivilegedActionException ae)
		{
			// Unwraps the checked cause. MalformedURLException is rethrown as itself to honour the
			// method's throws clause, and any other checked exception is replaced by an
			// IllegalStateException.
			Exception e = ae.getException();
			if (e instanceof MalformedURLException)
				throw (MalformedURLException)e;
			else
				throw(new IllegalStateException(""));                
		}	
	}   
	
	public Object getAttribute(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletContextImpl.super.getAttribute(name);
			}
		};
		// No cast is needed, since getAttribute already returns Object.
		return AccessController.doPrivileged(j2s_helper);	
	}
	
	
	
	
	/**
	 * Holder fields let an action pass a primitive result out of run(), which can only return
	 * Object; in this class only result_int is written, by the two version getters.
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
     * Same holder for PrivilegedExceptionAction, used where the wrapped call declares checked
     * exceptions.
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
