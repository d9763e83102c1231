/*
 * Wraps the Pluto render-request accessors so that each superclass implementation runs inside
 * AccessController.doPrivileged. Every override has the same shape. It builds a fresh anonymous
 * J2S_Helper whose run() calls the superclass method through RenderRequestImpl.super, hands the
 * helper to doPrivileged, and casts the returned Object back to the declared type. Methods
 * returning boolean or int do not pass the value back through run(); run() stores it in a
 * primitive slot on the helper and returns null, and the caller reads that slot once doPrivileged
 * has returned. No state is kept between calls, because each call builds its own helper.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * <p>Proxy for the Pluto render request that runs every call in a privileged block.</p>
 */
public class RenderRequestImpl extends org.apache.pluto.core.impl.RenderRequestImpl implements J2Security
{
    /**
     * Hands window, request and response to the superclass unchanged; this class declares no
     * fields of its own, so all request state lives in the superclass.
     */
    public RenderRequestImpl(PortletWindow window, HttpServletRequest request, HttpServletResponse response)
    {
        super(window, request, response);
    }

    /**
     * Template for each object-returning override: run() must call
     * RenderRequestImpl.super.getResponseContentType() and not the unqualified
     * getResponseContentType(), because the unqualified call would dispatch back to this override
     * and recurse until the stack overflows.
     */
    public String getResponseContentType()
    {
        // Permission checks made while run() executes stop at this frame, so callers further up
        // the stack need not themselves hold the permissions the superclass code requires.
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            // The anonymous subclass is created inside an instance method, so it holds the
            // enclosing RenderRequestImpl and can reach its superclass through
            // RenderRequestImpl.super even though J2S_Helper itself is a static nested class.
            public Object run()
            {
                return RenderRequestImpl.super.getResponseContentType();
            }

        };
        // doPrivileged takes a raw PrivilegedAction and returns Object, so the cast restores the
        // String type; whatever run() returned, null included, comes back unchanged.
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public javax.portlet.PortalContext getPortalContext()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getPortalContext();
            }

        };
        return (javax.portlet.PortalContext) AccessController.doPrivileged(j2s_helper);
    }

    public javax.portlet.PortletPreferences getPreferences()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getPreferences();
            }

        };
        return (javax.portlet.PortletPreferences) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Primitive-result template: if the superclass reports port 443, run() sets result_int to 443
     * and returns null, doPrivileged returns that null which is discarded, and the method returns
     * 443 read from the slot.
     */
    public int getServerPort()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                // result_int is a field inherited from J2S_Helper, which is why the anonymous
                // class may assign it; a local variable of the enclosing method could not be
                // assigned from inside run().
                result_int = RenderRequestImpl.super.getServerPort();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        // run() has already executed synchronously on this thread when doPrivileged returns, so
        // the slot holds the superclass result at this point.
        return j2s_helper.result_int;
    }

    public java.security.Principal getUserPrincipal()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getUserPrincipal();
            }

        };
        return (java.security.Principal) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * name is final so the anonymous helper can capture it; every parameter passed into run() in
     * this class is declared final for the same reason.
     */
    public String getProperty(final String name)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getProperty(name);
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public String getRequestedSessionId()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getRequestedSessionId();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * create is forwarded untouched, so whether a session is made when none exists is decided
     * entirely by the superclass.
     */
    public javax.portlet.PortletSession getPortletSession(final boolean create)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getPortletSession(create);
            }

        };
        return (javax.portlet.PortletSession) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Boolean-result variant: result_boolean starts as false, the Java field default, and holds
     * the superclass answer once run() completes; if the superclass throws an unchecked exception
     * it propagates out of doPrivileged and the slot is never read.
     */
    public boolean isWindowStateAllowed(final javax.portlet.WindowState windowState)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_boolean = RenderRequestImpl.super.isWindowStateAllowed(windowState);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    public boolean isSecure()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_boolean = RenderRequestImpl.super.isSecure();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    /**
     * Only obtaining the Enumeration is privileged; the caller iterates it afterwards outside the
     * privileged block, with its own permissions.
     */
    public java.util.Enumeration getParameterNames()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getParameterNames();
            }

        };
        return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public boolean isPortletModeAllowed(final javax.portlet.PortletMode portletMode)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_boolean = RenderRequestImpl.super.isPortletModeAllowed(portletMode);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    /**
     * Likewise only the lookup is privileged; any later reads of the returned Map by the caller
     * run with the caller's own permissions.
     */
    public Map getParameterMap()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getParameterMap();
            }

        };
        return (java.util.Map) AccessController.doPrivileged(j2s_helper);
    }

    public java.util.Enumeration getPropertyNames()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getPropertyNames();
            }

        };
        return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public String[] getParameterValues(final String name)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getParameterValues(name);
            }

        };
        return (java.lang.String[]) AccessController.doPrivileged(j2s_helper);
    }

    public String getAuthType()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getAuthType();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * role is captured as a final and passed to the superclass; the answer comes back through
     * result_boolean, as in the other boolean wrappers.
     */
    public boolean isUserInRole(final String role)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_boolean = RenderRequestImpl.super.isUserInRole(role);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    /**
     * The declared return type is Object, so unlike the other wrappers no cast is applied to the
     * doPrivileged result.
     */
    public Object getAttribute(final String name)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getAttribute(name);
            }

        };
        return AccessController.doPrivileged(j2s_helper);
    }

    public java.util.Locale getLocale()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getLocale();
            }

        };
        return (java.util.Locale) AccessController.doPrivileged(j2s_helper);
    }

    public String getContextPath()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getContextPath();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public java.util.Enumeration getLocales()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getLocales();
            }

        };
        return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public javax.portlet.WindowState getWindowState()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getWindowState();
            }

        };
        return (javax.portlet.WindowState) AccessController.doPrivileged(j2s_helper);
    }

    public String getScheme()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getScheme();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public java.util.Enumeration getProperties(final String key)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getProperties(key);
            }

        };
        return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * The no-argument form is wrapped separately from getPortletSession(boolean); each delegates
     * to its own superclass overload.
     */
    public javax.portlet.PortletSession getPortletSession()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getPortletSession();
            }

        };
        return (javax.portlet.PortletSession) AccessController.doPrivileged(j2s_helper);
    }

    public javax.portlet.PortletMode getPortletMode() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getPortletMode();
            }

        };
        return (javax.portlet.PortletMode) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Void wrappers still have to return something from run(), so they return null and ignore what
     * doPrivileged hands back.
     */
    public void removeAttribute(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderRequestImpl.super.removeAttribute(name);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    public String getRemoteUser() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getRemoteUser();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public String getParameter(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getParameter(name);
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Both name and value are captured as finals and forwarded to the superclass in the same
     * order.
     */
    public void setAttribute(final String name, final Object value) {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderRequestImpl.super.setAttribute(name, value);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    public String getServerName() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getServerName();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getAttributeNames() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getAttributeNames();
            }

        };
        return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public boolean isRequestedSessionIdValid() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_boolean = RenderRequestImpl.super.isRequestedSessionIdValid();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    /**
     * As with the other Enumeration results, enumerating the content types happens after the
     * privileged block has ended.
     */
    public Enumeration getResponseContentTypes() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderRequestImpl.super.getResponseContentTypes();
            }

        };
        return (java.util.Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    // Privileged action with slots for primitive results
    abstract static class J2S_Helper implements PrivilegedAction
    {
        /**
         * Slots belong to a helper built fresh for each call, so concurrent calls on the same
         * request never share a slot; the overrides in this class write result_int and
         * result_boolean.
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

    // Privileged exception action with slots for primitive results
    abstract static class J2S_Helper_E implements PrivilegedExceptionAction
    {
        /**
         * Counterpart for actions whose run() may throw a checked exception; doPrivileged wraps
         * such an exception in PrivilegedActionException, which the caller must unwrap.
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
