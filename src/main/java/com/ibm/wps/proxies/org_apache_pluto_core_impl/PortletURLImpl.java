/*
 * Wraps the Pluto portlet URL's setters and its toString so each superclass call runs inside
 * AccessController.doPrivileged. Setters that declare a portlet exception use J2S_Helper_E and
 * unwrap PrivilegedActionException back to that declared type, turning anything else into
 * IllegalStateException. The plain setters and toString use J2S_Helper. The class declares no
 * fields of its own, so every change it forwards lands in the superclass state.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * <p>Proxy for the Pluto portlet URL that runs every call in a privileged block.</p>
 *
 **/
public class PortletURLImpl extends org.apache.pluto.core.impl.PortletURLImpl implements J2Security
{
    /**
     * parserParameters is forwarded along with window, request and response; its meaning is
     * defined by the superclass.
     */
    public PortletURLImpl(PortletWindow window, HttpServletRequest request, HttpServletResponse response,
        boolean parserParameters)
    {
        super(window, request, response, parserParameters);
    }

    /**
     * The map is handed to the superclass as given; this wrapper makes no copy.
     */
    public void setParameters(final java.util.Map parameters)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                PortletURLImpl.super.setParameters(parameters);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    public void setParameter(final java.lang.String name, final java.lang.String value)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                PortletURLImpl.super.setParameter(name, value);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Array overload: this wrapper passes the same array reference it received, so it does not
     * isolate the caller's array.
     */
    public void setParameter(final java.lang.String name, final java.lang.String[] values)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                PortletURLImpl.super.setParameter(name, values);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * run() declares WindowStateException, so J2S_Helper_E is needed; doPrivileged wraps that
     * exception and the catch below unwraps it.
     */
    public void setWindowState(final javax.portlet.WindowState windowState) throws javax.portlet.WindowStateException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws javax.portlet.WindowStateException
            {
                PortletURLImpl.super.setWindowState(windowState);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException P) {
            Exception E = P.getException();
            // Only the declared WindowStateException is rethrown as it is; any other wrapped
            // checked exception becomes an IllegalStateException.
            if (E instanceof javax.portlet.WindowStateException) {
                throw (javax.portlet.WindowStateException)E;
            } else {
                throw new IllegalStateException("");
            }
        }
    }

    /**
     * Same unwrap pattern as setWindowState, keyed to PortletModeException instead.
     */
    public void setPortletMode(final javax.portlet.PortletMode portletMode) throws javax.portlet.PortletModeException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws javax.portlet.PortletModeException
            {
                PortletURLImpl.super.setPortletMode(portletMode);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException P) {
            Exception E = P.getException();
            if (E instanceof javax.portlet.PortletModeException) {
                throw (javax.portlet.PortletModeException)E;
            } else {
                throw new IllegalStateException("");
            }
        }
    }

    /**
     * Because toString is overridden, implicit conversions such as string concatenation with this
     * URL also go through doPrivileged.
     */
    public java.lang.String toString()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return PortletURLImpl.super.toString();
            }

        };
        return (java.lang.String)AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Same unwrap pattern with PortletSecurityException; the boolean flag is captured as a final
     * for run().
     */
    public void setSecure(final boolean secure) throws javax.portlet.PortletSecurityException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws javax.portlet.PortletSecurityException
            {
                PortletURLImpl.super.setSecure(secure);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException P) {
            Exception E = P.getException();
            if (E instanceof javax.portlet.PortletSecurityException) {
                throw (javax.portlet.PortletSecurityException)E;
            } else {
                throw new IllegalStateException("");
            }
        }
    }

    // Privileged action with slots for primitive results
    abstract static class J2S_Helper implements PrivilegedAction
    {
        int result_int;
        long result_long;
        boolean result_boolean;
        short result_short;
        float result_float;
        double result_double;
        char result_char;
        byte result_byte;
    }

    // Privileged exception action with slots for primitive results
    abstract static class J2S_Helper_E implements PrivilegedExceptionAction
    {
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
