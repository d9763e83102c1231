/*
 * Wraps a Pluto action request so that each overridden method runs the inherited implementation
 * inside AccessController.doPrivileged. Every method builds a new anonymous helper whose run()
 * calls the matching superclass method, hands the helper to doPrivileged, and returns what run()
 * produced. Object results come back as run()'s return value and are cast to the declared type.
 * int and boolean results are written into a field of the helper and read after doPrivileged
 * returns, because run() can only return an Object. Methods that declare checked exceptions use
 * the exception-capable helper and unwrap the PrivilegedActionException before rethrowing.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletSession;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Overrides the superclass request methods one for one without changing their arguments or
 * results; the only added behaviour is the privileged call frame around each call.
 */
public class ActionRequestImpl extends org.apache.pluto.core.impl.ActionRequestImpl implements J2Security {
    /**
     * Window, request and response go straight to the superclass; construction itself is not
     * wrapped in a privileged frame.
     */
    public ActionRequestImpl(PortletWindow window, HttpServletRequest request, HttpServletResponse response) {
        super(window, request, response);
    }

    /**
     * Every non-throwing method below follows this shape: the anonymous helper reaches the
     * inherited implementation through ActionRequestImpl.super, because a plain super inside the
     * anonymous class would refer to the helper's own superclass.
     */
    public String getCharacterEncoding() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getCharacterEncoding();
            }
        };
        // Permission checks made while the superclass method runs stop at this frame, so they are
        // judged against the protection domains from here downward rather than those of the code
        // that called this method.
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public PortalContext getPortalContext() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getPortalContext();
            }
        };
        return (PortalContext) AccessController.doPrivileged(j2s_helper);
    }

    public String getResponseContentType() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getResponseContentType();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public PortletPreferences getPreferences() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getPreferences();
            }
        };
        return (PortletPreferences) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * run() returns null here; the port travels back in result_int, which avoids boxing it into an
     * Integer.
     */
    public int getServerPort() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_int = ActionRequestImpl.super.getServerPort();
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        // result_int is only meaningful after doPrivileged has returned, since run() is what
        // writes it; a new helper for every call keeps concurrent requests from sharing the field.
        return j2s_helper.result_int;
    }

    public Principal getUserPrincipal() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getUserPrincipal();
            }
        };
        return (Principal) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * PrivilegedExceptionAction lets run() throw the checked IOException; doPrivileged then wraps
     * it in PrivilegedActionException, while unchecked exceptions pass through unwrapped.
     */
    public InputStream getPortletInputStream() throws IOException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws IOException {
                return ActionRequestImpl.super.getPortletInputStream();
            }
        };
        try {
            return (InputStream) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            // getException() yields the checked exception thrown inside run(); an IOException is
            // rethrown as the same object, so callers see exactly what the superclass threw.
            Exception e = ae.getException();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            // Any other checked exception would not fit this method's throws clause, so it is
            // replaced by an IllegalStateException with an empty message and no cause attached.
            throw new IllegalStateException("");
        }
    }

    /**
     * name is captured by the anonymous class, which requires it to be effectively final, and is
     * passed to the superclass unchanged, null included.
     */
    public String getProperty(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getProperty(name);
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public String getRequestedSessionId() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getRequestedSessionId();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * create is forwarded as is, so whether a session is made when none exists is decided entirely
     * by the superclass.
     */
    public PortletSession getPortletSession(boolean create) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getPortletSession(create);
            }
        };
        return (PortletSession) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Same primitive pattern as getServerPort but with result_boolean; run() always assigns it
     * before doPrivileged returns, so its default of false is never what the caller sees.
     */
    public boolean isWindowStateAllowed(WindowState windowState) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = ActionRequestImpl.super.isWindowStateAllowed(windowState);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    public boolean isSecure() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = ActionRequestImpl.super.isSecure();
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    public Enumeration getParameterNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getParameterNames();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public boolean isPortletModeAllowed(PortletMode portletMode) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = ActionRequestImpl.super.isPortletModeAllowed(portletMode);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    /**
     * The map comes back exactly as the superclass returned it; no copy or wrapper is made here.
     */
    public Map getParameterMap() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getParameterMap();
            }
        };
        return (Map) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getPropertyNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getPropertyNames();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public String[] getParameterValues(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getParameterValues(name);
            }
        };
        return (String[]) AccessController.doPrivileged(j2s_helper);
    }

    public String getAuthType() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getAuthType();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public boolean isUserInRole(String role) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = ActionRequestImpl.super.isUserInRole(role);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    /**
     * No cast is needed because the attribute value is already typed as Object.
     */
    public Object getAttribute(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getAttribute(name);
            }
        };
        return AccessController.doPrivileged(j2s_helper);
    }

    public Locale getLocale() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getLocale();
            }
        };
        return (Locale) AccessController.doPrivileged(j2s_helper);
    }

    public String getContextPath() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getContextPath();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getLocales() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getLocales();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public WindowState getWindowState() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getWindowState();
            }
        };
        return (WindowState) AccessController.doPrivileged(j2s_helper);
    }

    public String getScheme() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getScheme();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public int getContentLength() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_int = ActionRequestImpl.super.getContentLength();
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_int;
    }

    public Enumeration getProperties(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getProperties(name);
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * The no-argument overload delegates to the superclass's no-argument version, not to
     * getPortletSession(boolean), so any default for create is applied there.
     */
    public PortletSession getPortletSession() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getPortletSession();
            }
        };
        return (PortletSession) AccessController.doPrivileged(j2s_helper);
    }

    public PortletMode getPortletMode() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getPortletMode();
            }
        };
        return (PortletMode) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Void methods keep the same shape: run() makes the call for its side effect and returns null,
     * and the value from doPrivileged is ignored.
     */
    public void removeAttribute(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionRequestImpl.super.removeAttribute(name);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    public String getRemoteUser() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getRemoteUser();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public String getParameter(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getParameter(name);
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Both name and value are captured by the helper and passed through; storing, replacing or
     * rejecting them is left to the superclass.
     */
    public void setAttribute(String name, Object value) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionRequestImpl.super.setAttribute(name, value);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    public String getServerName() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getServerName();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getAttributeNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getAttributeNames();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public boolean isRequestedSessionIdValid() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = ActionRequestImpl.super.isRequestedSessionIdValid();
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    public String getContentType() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getContentType();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getResponseContentTypes() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionRequestImpl.super.getResponseContentTypes();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Same unwrapping as getPortletInputStream, with UnsupportedEncodingException as the one
     * checked type allowed through.
     */
    public void setCharacterEncoding(String encoding) throws UnsupportedEncodingException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws UnsupportedEncodingException {
                ActionRequestImpl.super.setCharacterEncoding(encoding);
                return null;
            }
        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof UnsupportedEncodingException) {
                throw (UnsupportedEncodingException) e;
            }
            throw new IllegalStateException("");
        }
    }

    /**
     * Two checked exception types are allowed through, so run() declares both and the catch tests
     * them in turn before falling back to IllegalStateException.
     */
    public BufferedReader getReader() throws UnsupportedEncodingException, IOException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws UnsupportedEncodingException, IOException {
                return ActionRequestImpl.super.getReader();
            }
        };
        try {
            return (BufferedReader) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            // UnsupportedEncodingException extends IOException, so the IOException test alone
            // would also match it; both branches rethrow the same object, so the order only
            // matters if the branches are made to differ.
            if (e instanceof UnsupportedEncodingException) {
                throw (UnsupportedEncodingException) e;
            }
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IllegalStateException("");
        }
    }

    /**
     * Base for helpers whose run() may throw checked exceptions; it carries the same typed result
     * fields as J2S_Helper so either kind can hand back a primitive without boxing.
     */
    abstract static class J2S_Helper_E implements PrivilegedExceptionAction {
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
     * Base for helpers that throw no checked exceptions; run() is left to each anonymous subclass,
     * and a helper sets the field matching the primitive type its wrapped method returns.
     */
    abstract static class J2S_Helper implements PrivilegedAction {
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
