package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.RequestDispatcher;

/**
 * Runs the Pluto PortletRequestDispatcherImpl methods inside privileged blocks.
 */
public class PortletRequestDispatcherImpl
    extends org.apache.pluto.core.impl.PortletRequestDispatcherImpl
    implements J2Security
{
	/**
	 * Constructor - creates a new PortletRequestDispatcherImpl with the given
	 * RequestDispatcher.
	 *
	 * @param rd request dispatcher to talk to
	 */
    public PortletRequestDispatcherImpl(RequestDispatcher rd)
    {
        super(rd);
    }

    /**
     * Creates a new PortletRequestDispatcherImpl with the given
     * RequestDispatcher.
     *
     * @param rd request dispatcher to talk to
     * @param parameters the query parameters of the include
     */
    public PortletRequestDispatcherImpl(RequestDispatcher rd, java.util.Map parameters)
    {
        super(rd, parameters);        
    }
	
	/**
	 * RequestDispatcher implementation
	 */	
    public void include(final RenderRequest request, final RenderResponse response)
    				throws PortletException, IOException
	{
		// include declares PortletException and IOException, so the helper whose run() may throw
		// checked exceptions is used. The qualified super call avoids re-entering this override.
		J2S_Helper_E j2s_helper = new J2S_Helper_E()
		{
			public Object run() throws PortletException, IOException
			{
				PortletRequestDispatcherImpl.super.include(request, response);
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
			// Each match throws, so the checks behave as an if/else chain. A checked exception of
			// any other type becomes an IllegalStateException with an empty message. Unchecked
			// exceptions pass through doPrivileged unwrapped.
			Exception e = ae.getException();
			if (e instanceof PortletException)
				throw (PortletException)e;				
            if (e instanceof IOException)
                throw (IOException)e;  
			else
            {
				throw(new IllegalStateException(""));
            }                
		}	
	}
	
	/**
	 * run() can only return Object, so primitive results would be carried out through these
	 * fields.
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
     * Its run() may throw checked exceptions, which doPrivileged wraps in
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
