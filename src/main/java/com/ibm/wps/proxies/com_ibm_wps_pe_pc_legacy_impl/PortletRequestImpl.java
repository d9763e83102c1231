/*
 * Runs every request accessor of the legacy portlet request it extends inside
 * AccessController.doPrivileged, so permission checks made during the inherited call do not look
 * past this class to the code that called it. Each override builds a one-shot anonymous action
 * whose run() calls the inherited method through PortletRequestImpl.super, passes it to
 * doPrivileged, and returns the result. Reference results are cast back to their type, and
 * primitive results are read from a field of the action. Methods whose inherited version throws a
 * checked exception use the exception-capable action and unwrap PrivilegedActionException. No
 * state is kept here; each call makes its own action, so calls never share results.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.User;

/**
 * Has the same simple name as its superclass, so the superclass is written in full in the extends
 * clause. Inside the anonymous actions, PortletRequestImpl means this subclass, and
 * PortletRequestImpl.super selects the inherited implementation. Apart from the privileged
 * wrapping, each method returns exactly what the superclass returns.
 */
public class PortletRequestImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletRequestImpl implements J2Security {

    /**
     * Passes every argument straight to the superclass. Unlike the accessors, construction is not
     * wrapped in doPrivileged, so it runs with the permissions of whoever creates the request.
     */
    public PortletRequestImpl( PortletWindow portletWindow, HttpServletRequest httpRequest, HttpServletResponse httpResponse, PortletConfig portletConfig, boolean isEmbedded, boolean isTitleCapable, boolean isUniqueURLs ) {
        super(portletWindow, httpRequest, httpResponse, portletConfig, isEmbedded, isTitleCapable, isUniqueURLs);
    }

    /**
     * This is the reference pattern most methods here follow. run() returns the inherited result
     * as an Object, and doPrivileged returns that same object. The cast only restores the static
     * type, and a null from the superclass comes back as null.
     */
    public String getCharacterEncoding() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                // A plain super call would not compile here, because inside the anonymous class
                // super means J2S_Helper, which has no such method. An unqualified
                // getCharacterEncoding() would re-enter this override and recurse without end. The
                // qualified form reaches the inherited version.
                return PortletRequestImpl.super.getCharacterEncoding();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * path is final because the anonymous action captures it. The same holds for every parameter
     * passed into an action below.
     */
    public RequestDispatcher getRequestDispatcher(final String path) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRequestDispatcher(path);
            }

        };
        return (RequestDispatcher) AccessController.doPrivileged(j2s_helper);

    }

    public Enumeration getHeaderNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getHeaderNames();
            }

        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);

    }

    public String getRemoteAddr() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRemoteAddr();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * This is the primitive pattern. PrivilegedAction.run() can only return an Object, so run()
     * stores the int in result_int and returns null, and the field is read only after doPrivileged
     * returns. Example: for a request on port 8080, run() sets result_int to 8080, doPrivileged
     * returns null, and the method returns 8080. Write and read happen on one thread within one
     * call, and the helper is new per call, so concurrent calls cannot see each other's values.
     */
    public int getServerPort() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_int = PortletRequestImpl.super.getServerPort();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_int;

    }

    /**
     * This identity lookup, like getUser, getRemoteUser and isUserInRole, runs with the
     * permissions of this class rather than those of the calling code. Any checks the superclass
     * makes are judged against this class's protection domain and those below it.
     */
    public java.security.Principal getUserPrincipal() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getUserPrincipal();
            }

        };
        return (java.security.Principal) AccessController.doPrivileged(j2s_helper);

    }

    public User getUser() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getUser();
            }

        };
        return (User) AccessController.doPrivileged(j2s_helper);

    }

    public String getRequestURI() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRequestURI();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * The boolean comes back through result_boolean, as in getServerPort. If run() throws an
     * unchecked exception, doPrivileged propagates it and the field is never read, so the default
     * false is never returned by mistake.
     */
    public boolean isRequestedSessionIdFromURL() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletRequestImpl.super.isRequestedSessionIdFromURL();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;

    }

    public boolean isSecure() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletRequestImpl.super.isSecure();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;

    }

    public Map getParameterMap() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getParameterMap();
            }

        };
        return (Map) AccessController.doPrivileged(j2s_helper);

    }

    public Enumeration getHeaders(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getHeaders(name);
            }

        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);

    }

    public String getQueryString() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getQueryString();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * No cast is needed because the inherited result is already an Object. Whatever the superclass
     * returns for an unknown name is passed through unchanged.
     */
    public Object getAttribute(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getAttribute(name);
            }

        };
        return AccessController.doPrivileged(j2s_helper);

    }

    public Locale getLocale() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getLocale();
            }

        };
        return (Locale) AccessController.doPrivileged(j2s_helper);

    }

    public HttpSession getSession() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getSession();
            }

        };
        return (HttpSession) AccessController.doPrivileged(j2s_helper);

    }

    public boolean isRequestedSessionIdFromCookie() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletRequestImpl.super.isRequestedSessionIdFromCookie();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;

    }

    /**
     * create is captured and forwarded unchanged, so any session lookup or creation the superclass
     * performs for it runs inside the privileged block.
     */
    public HttpSession getSession(final boolean create) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getSession(create);
            }

        };
        return (HttpSession) AccessController.doPrivileged(j2s_helper);

    }

    public Enumeration getLocales() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getLocales();
            }

        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);

    }

    public String getScheme() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getScheme();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public int getContentLength() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_int = PortletRequestImpl.super.getContentLength();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_int;

    }

    public String getPathInfo() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getPathInfo();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * This is a separate method from isRequestedSessionIdFromURL because the two spellings are
     * distinct names, and each wraps only its own inherited version.
     */
    public boolean isRequestedSessionIdFromUrl() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletRequestImpl.super.isRequestedSessionIdFromUrl();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;

    }

    public PortletSession getPortletSession() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getPortletSession();
            }

        };
        return (PortletSession) AccessController.doPrivileged(j2s_helper);

    }

    public String getParameter(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getParameter(name);
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public String getServerName() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getServerName();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * Long results use result_long. Any value the superclass returns, including whatever it uses
     * for an absent header, is passed back unchanged.
     */
    public long getDateHeader(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_long = PortletRequestImpl.super.getDateHeader(name);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_long;

    }

    public boolean isRequestedSessionIdValid() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletRequestImpl.super.isRequestedSessionIdValid();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;

    }

    public Portlet.Mode getPreviousMode() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getPreviousMode();
            }

        };
        return (Portlet.Mode) AccessController.doPrivileged(j2s_helper);

    }

    public String getContentType() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getContentType();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * The return type is the portlet API window type, not the PortletWindow imported for the
     * constructor. The fully qualified name keeps the two apart.
     */
    public org.apache.jetspeed.portlet.PortletWindow getWindow() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getWindow();
            }

        };
        return (org.apache.jetspeed.portlet.PortletWindow) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * A void call with no checked exception still needs a run() that returns something. run()
     * returns null, and the method ignores the result of doPrivileged.
     */
    public void invalidateCache() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                PortletRequestImpl.super.invalidateCache();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);

    }

    /**
     * The inherited call may throw IOException, which PrivilegedAction.run() cannot declare, so
     * this method uses J2S_Helper_E. doPrivileged then wraps any checked exception thrown by run()
     * in PrivilegedActionException, while unchecked exceptions pass through unwrapped.
     */
    public ServletInputStream getInputStream() throws IOException {
        J2S_Helper_E j2s_helper_e = new J2S_Helper_E() {
            public Object run() throws IOException {
                return PortletRequestImpl.super.getInputStream();
            }

        };
        try {
            return (ServletInputStream) AccessController.doPrivileged(j2s_helper_e);
        }
        catch (PrivilegedActionException ae) {
            // getException() yields the checked exception that run() threw. An IOException is
            // rethrown as the same object, so callers catch exactly what the superclass raised.
            // Any other checked exception becomes an IllegalStateException with an empty message.
            Exception e = ae.getException();
            if (e instanceof IOException)
                throw (IOException) e;
            else
                throw new IllegalStateException("");
        }

    }

    /**
     * This combines both patterns: a void inherited call that can throw a checked exception. run()
     * returns null, so only the exception path carries information, and the explicit return ends
     * the normal path.
     */
    public void setCharacterEncoding(final String encoding) throws UnsupportedEncodingException {
        J2S_Helper_E j2s_helper_e = new J2S_Helper_E() {
            public Object run() throws UnsupportedEncodingException {
                PortletRequestImpl.super.setCharacterEncoding(encoding);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper_e);
            return;
        }
        catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            // If the superclass throws UnsupportedEncodingException, the caller receives that same
            // exception object, not the PrivilegedActionException wrapper around it.
            if (e instanceof UnsupportedEncodingException)
                throw (UnsupportedEncodingException) e;
            else
                throw new IllegalStateException("");
        }

    }

    public PortletData getData() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getData();
            }

        };
        return (PortletData) AccessController.doPrivileged(j2s_helper);

    }

    public PortletSettings getPortletSettings() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getPortletSettings();
            }

        };
        return (PortletSettings) AccessController.doPrivileged(j2s_helper);

    }

    public String getPathTranslated() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getPathTranslated();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public String getHeader(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getHeader(name);
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public String getServletPath() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getServletPath();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public PortletSession getPortletSession(final boolean create) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getPortletSession(create);
            }

        };
        return (PortletSession) AccessController.doPrivileged(j2s_helper);

    }

    public String getRequestedSessionId() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRequestedSessionId();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public Enumeration getParameterNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getParameterNames();
            }

        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);

    }

    public String getRemoteHost() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRemoteHost();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * The array is the very object the superclass returned, because doPrivileged returns run()'s
     * result as is. Changes made to it by the caller are therefore not isolated by this wrapper.
     */
    public String[] getParameterValues(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getParameterValues(name);
            }

        };
        return (String[]) AccessController.doPrivileged(j2s_helper);

    }

    public String getAuthType() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getAuthType();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public String getProtocol() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getProtocol();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * role is captured by the action, and the answer returns through result_boolean. A false from
     * the superclass and the field's default look the same, but the field is always assigned
     * before it is read.
     */
    public boolean isUserInRole(final String role) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletRequestImpl.super.isUserInRole(role);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;

    }

    /**
     * AccessDeniedException is the one checked exception expected here. It is unwrapped and
     * rethrown, so a caller refused by the superclass sees the same refusal it would see without
     * the wrapper, not an IllegalStateException.
     */
    public void setModeModifier(final Portlet.ModeModifier modeModifier) throws AccessDeniedException {
        J2S_Helper_E j2s_helper_e = new J2S_Helper_E() {
            public Object run() throws AccessDeniedException {
                PortletRequestImpl.super.setModeModifier(modeModifier);
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper_e);
            return;
        }
        catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof AccessDeniedException)
                throw (AccessDeniedException) e;
            else
                throw new IllegalStateException("");
        }

    }

    public String getContextPath() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getContextPath();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public Portlet.Mode getMode() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getMode();
            }

        };
        return (Portlet.Mode) AccessController.doPrivileged(j2s_helper);

    }

    public String getRemoteUser() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRemoteUser();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * A void call like invalidateCache: run() returns null after removing the attribute, and the
     * result of doPrivileged is ignored.
     */
    public void removeAttribute(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                PortletRequestImpl.super.removeAttribute(name);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);

    }

    public String getMethod() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getMethod();
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * Uses result_int just like getServerPort. The two methods never interfere, because each call
     * builds its own helper instance.
     */
    public int getIntHeader(final String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                result_int = PortletRequestImpl.super.getIntHeader(name);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_int;

    }

    public Cookie[] getCookies() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getCookies();
            }

        };
        return (Cookie[]) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * path is captured and forwarded unchanged. Any file-system lookup the superclass performs for
     * it runs with this class's permissions.
     */
    public String getRealPath(final String path) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRealPath(path);
            }

        };
        return (String) AccessController.doPrivileged(j2s_helper);

    }

    public Client getClient() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getClient();
            }

        };
        return (Client) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * Both name and value are captured and forwarded as given, so a null value reaches the
     * superclass as null, and whatever it does with that applies.
     */
    public void setAttribute(final String name, final Object value) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                PortletRequestImpl.super.setAttribute(name, value);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);

    }

    public Enumeration getAttributeNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getAttributeNames();
            }

        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);

    }

    public StringBuffer getRequestURL() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortletRequestImpl.super.getRequestURL();
            }

        };
        return (StringBuffer) AccessController.doPrivileged(j2s_helper);

    }

    /**
     * Uses the same unwrapping as getInputStream. The IOException is rethrown as itself so callers
     * that catch it by type still see it.
     */
    public BufferedReader getReader() throws IOException {
        J2S_Helper_E j2s_helper_e = new J2S_Helper_E() {
            public Object run() throws IOException {
                return PortletRequestImpl.super.getReader();
            }

        };
        try {
            return (BufferedReader) AccessController.doPrivileged(j2s_helper_e);
        }
        catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof IOException)
                throw (IOException) e;
            else
                throw new IllegalStateException("");
        }

    }
    /**
     * Base class for actions that throw no checked exceptions. It is static, but each anonymous
     * subclass is created in an instance method and so captures this request, which is how run()
     * reaches PortletRequestImpl.super. The typed fields carry primitive results out of run(), one
     * per primitive type. They start at zero or false and hold a real result only after run()
     * assigns them. Of them, the methods shown write only result_int, result_long and
     * result_boolean.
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
    } // End J2S_Helper
    /**
     * Counterpart of J2S_Helper for actions whose run() may throw a checked exception. It is
     * passed to the doPrivileged overload that wraps such exceptions in PrivilegedActionException.
     * It carries the same set of result fields, but each method here that uses it either returns a
     * reference or returns nothing, so run()'s return value or exception carries the outcome.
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
    } // End J2S_Helper_E
}
