/*
 * Gives every PortletSession operation of the Pluto superclass a doPrivileged wrapper. It covers
 * attributes in both default and explicitly scoped forms, session identity and timing, and
 * invalidation. Each method builds a fresh anonymous helper whose run() calls the corresponding
 * super method. Object results are returned from run() and cast; the long timestamps come back
 * through result_long, the inactive interval through result_int and isNew through result_boolean,
 * while void operations return null. No method here declares a checked exception, so only the
 * plain helper is used.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;

import javax.portlet.PortletContext;
import javax.servlet.http.HttpSession;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Runs the Pluto PortletSessionImpl methods inside privileged blocks.
 */
public class PortletSessionImpl
    extends org.apache.pluto.core.impl.PortletSessionImpl
    implements J2Security
{
	/**
	 * Constructor - creates a new PortletSessionImpl based on the parameters
	 * passed in.
	 */
	public PortletSessionImpl(PortletWindow window, HttpSession session)
	{
		// Both arguments go unchanged to the superclass; this subclass adds no fields of its own.
		super(window, session);
	}
	
	public void setAttribute(final String name, final Object value, final int scope)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// The anonymous class captures scope along with name and value, so the superclass
				// receives all three as given.
				PortletSessionImpl.super.setAttribute(name, value, scope);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
	}
	
	public long getCreationTime()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// run() writes the creation time into result_long and returns null. doPrivileged
				// executes the action on this thread before returning, so reading
				// j2s_helper.result_long afterwards gets that value: a super result of 1000 is
				// returned as 1000.
				result_long = PortletSessionImpl.super.getCreationTime();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_long;
	}
	
	public void invalidate()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// Invalidation goes through the same privileged path as the other calls; any
				// unchecked exception from the superclass propagates directly out of doPrivileged.
				PortletSessionImpl.super.invalidate();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);		
	}
	
	public void removeAttribute(final String name, final int scope)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				PortletSessionImpl.super.removeAttribute(name, scope);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);		
	}
	
	public Enumeration getAttributeNames(final int scope)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletSessionImpl.super.getAttributeNames(scope);
			}
		};
		return (Enumeration)AccessController.doPrivileged(j2s_helper);   
	}
	
	public PortletContext getPortletContext()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletSessionImpl.super.getPortletContext();
			}
		};
		return (PortletContext)AccessController.doPrivileged(j2s_helper);				
	}
	
	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#removeAttribute(java.lang.String)
	 */
	public void removeAttribute(final String name)
	{
		// This single-argument form leaves the choice of scope to the superclass, unlike
		// removeAttribute(name, scope) above.
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				PortletSessionImpl.super.removeAttribute(name);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);		
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#getId()
	 */
	public String getId()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletSessionImpl.super.getId();
			}
		};
		return (String)AccessController.doPrivileged(j2s_helper);		
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#setAttribute(java.lang.String, java.lang.Object)
	 */
	public void setAttribute(final String name, final Object value)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				PortletSessionImpl.super.setAttribute(name, value);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);		
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#setMaxInactiveInterval(int)
	 */
	public void setMaxInactiveInterval(final int interval)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// The interval is passed through untouched; no range check happens at this layer.
				PortletSessionImpl.super.setMaxInactiveInterval(interval);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);		
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#getAttributeNames()
	 */
	public Enumeration getAttributeNames()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletSessionImpl.super.getAttributeNames();
			}
		};
		return (Enumeration)AccessController.doPrivileged(j2s_helper);		
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#getAttribute(java.lang.String)
	 */
	public Object getAttribute(final String name)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletSessionImpl.super.getAttribute(name);
			}
		};
		// Returned without a cast, since Object is already the declared type.
		return AccessController.doPrivileged(j2s_helper);		
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#getLastAccessedTime()
	 */
	public long getLastAccessedTime()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				result_long = PortletSessionImpl.super.getLastAccessedTime();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_long;
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#getMaxInactiveInterval()
	 */
	public int getMaxInactiveInterval()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// The int result travels through result_int, in the same way the long timestamps
				// use result_long.
				result_int = PortletSessionImpl.super.getMaxInactiveInterval();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_int;
	}

	/* (non-Javadoc)
	 * @see javax.portlet.PortletSession#isNew()
	 */
	public boolean isNew()
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				// isNew's boolean is staged in result_boolean for the same reason: run() can only
				// return an Object.
				result_boolean = PortletSessionImpl.super.isNew();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;		
	}
	
	public Object getAttribute(final String name, final int scope)
	{
		J2S_Helper j2s_helper = new J2S_Helper()
		{
			public Object run()
			{
				return PortletSessionImpl.super.getAttribute(name, scope);				
			}
		};
		return AccessController.doPrivileged(j2s_helper);		
	}
	
	
	
	/**
	 * Primitive-result holder; this class writes result_int, result_long and result_boolean.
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
     * Variant whose run() may throw checked exceptions, which doPrivileged would report wrapped in
     * PrivilegedActionException.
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
