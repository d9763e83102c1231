/*
 * Exposes the servlet- and portlet-level accessors of an action request whose superclass handles
 * parameter overrides, running each one inside AccessController.doPrivileged. When it does, the
 * superclass code is checked against this class's protection domain and not against the callers
 * further up the stack. Each public method creates a fresh anonymous helper whose run() calls the
 * superclass implementation, hands the helper to doPrivileged, and returns the cast result.
 * Primitive results come back through fields on the helper. Methods whose superclass version
 * throws checked exceptions use the exception-capable helper and unwrap the
 * PrivilegedActionException before rethrowing.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_std_core_impl;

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

public class ParameterOverrideActionRequestImpl extends com.ibm.wps.pe.pc.std.core.impl.ParameterOverrideActionRequestImpl
	implements J2Security
{
	// Constructors
	public ParameterOverrideActionRequestImpl(PortletWindow paramPortletWindow, HttpServletRequest paramHttpServletRequest, HttpServletResponse paramHttpServletResponse, Map paramMap) {
		// Construction is not wrapped, so the superclass constructor runs with the caller's own
		// permissions; only the methods below are elevated.
		super(paramPortletWindow, paramHttpServletRequest, paramHttpServletResponse, paramMap);
	}
	// Start of new methods
	public String getCharacterEncoding() {
		// Privileged access for method getCharacterEncoding
		J2S_Helper j2s_helper = new J2S_Helper() {
			// A new helper is built on every call, so its result fields are never shared between
			// calls or threads.
			public Object run(){
				// The qualified super call reaches the superclass implementation on the enclosing
				// instance; a plain getCharacterEncoding() here would dispatch back to this
				// override and recurse without end.
				return ParameterOverrideActionRequestImpl.super.getCharacterEncoding();
			}
		};
		// doPrivileged runs run() on the current thread before returning and hands back its Object
		// result unchanged, so the cast only restores the static type, and a null result stays
		// null.
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public PortalContext getPortalContext() {
		// Privileged access for method getPortalContext
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getPortalContext();
			}
		};
		return (PortalContext) AccessController.doPrivileged(j2s_helper);
	}
	public String getResponseContentType() {
		// Privileged access for method getResponseContentType
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getResponseContentType();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public PortletPreferences getPreferences() {
		// Privileged access for method getPreferences
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getPreferences();
			}
		};
		return (PortletPreferences) AccessController.doPrivileged(j2s_helper);
	}
	public int getServerPort() {
		// Privileged access for method getServerPort
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// run() can only return an Object, so the int is stored in the helper's result_int
				// field and not in the return value.
				result_int = ParameterOverrideActionRequestImpl.super.getServerPort();
				// The null return is ignored; the caller reads the port from the field.
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		// Reading the field here is correct only because doPrivileged has already run run() to
		// completion on this thread.
		return j2s_helper.result_int;
	}
	public Principal getUserPrincipal() {
		// Privileged access for method getUserPrincipal
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getUserPrincipal();
			}
		};
		return (Principal) AccessController.doPrivileged(j2s_helper);
	}
	public InputStream getPortletInputStream()
		throws IOException {
		// Privileged access for method getPortletInputStream
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			// This helper variant implements PrivilegedExceptionAction, so run() may throw the
			// checked IOException that the superclass method declares.
			public Object run()
				throws IOException{
				return ParameterOverrideActionRequestImpl.super.getPortletInputStream();
			}
		};
		try {
			// A checked exception thrown by run() reaches here wrapped in
			// PrivilegedActionException, while unchecked exceptions pass through doPrivileged
			// unwrapped.
			return (InputStream) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			// getException returns the checked exception that run() originally threw.
			Exception e = ae.getException();
			// The declared IOException is rethrown as the same object, so callers see what the
			// superclass threw.
			if (e instanceof IOException) throw (IOException) e;
			// Any other checked exception cannot leave under this method's throws clause, so it is
			// turned into an IllegalStateException.
			throw new IllegalStateException("");
		}
	}
	public String getProperty(String paramString) {
		// Privileged access for method getProperty
		final String name = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getProperty(name);
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public String getRequestedSessionId() {
		// Privileged access for method getRequestedSessionId
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getRequestedSessionId();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public PortletSession getPortletSession(boolean paramBoolean) {
		// Privileged access for method getPortletSession
		final boolean create = paramBoolean;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getPortletSession(create);
			}
		};
		return (PortletSession) AccessController.doPrivileged(j2s_helper);
	}
	public boolean isWindowStateAllowed(WindowState paramWindowState) {
		// Privileged access for method isWindowStateAllowed
		final WindowState windowState = paramWindowState;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The boolean answer travels back in result_boolean the same way result_int does
				// for int getters.
				result_boolean = ParameterOverrideActionRequestImpl.super.isWindowStateAllowed(windowState);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		// result_boolean stays false unless run() assigned it, but run() always completes before
		// this read.
		return j2s_helper.result_boolean;
	}
	public boolean isSecure() {
		// Privileged access for method isSecure
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				result_boolean = ParameterOverrideActionRequestImpl.super.isSecure();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}
	public Enumeration getParameterNames() {
		// Privileged access for method getParameterNames
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getParameterNames();
			}
		};
		return (Enumeration) AccessController.doPrivileged(j2s_helper);
	}
	public boolean isPortletModeAllowed(PortletMode paramPortletMode) {
		// Privileged access for method isPortletModeAllowed
		final PortletMode portletMode = paramPortletMode;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The mode check itself happens in the superclass; this override only changes the
				// permissions it runs under.
				result_boolean = ParameterOverrideActionRequestImpl.super.isPortletModeAllowed(portletMode);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}
	public Map getParameterMap() {
		// Privileged access for method getParameterMap
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getParameterMap();
			}
		};
		return (Map) AccessController.doPrivileged(j2s_helper);
	}
	public Enumeration getPropertyNames() {
		// Privileged access for method getPropertyNames
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getPropertyNames();
			}
		};
		return (Enumeration) AccessController.doPrivileged(j2s_helper);
	}
	public String[] getParameterValues(String paramString) {
		// Privileged access for method getParameterValues
		final String name = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getParameterValues(name);
			}
		};
		// The array comes back as whatever the superclass returned, including null for an unknown
		// name; only the static type is restored.
		return (String[]) AccessController.doPrivileged(j2s_helper);
	}
	public String getAuthType() {
		// Privileged access for method getAuthType
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getAuthType();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public boolean isUserInRole(String paramString) {
		// Privileged access for method isUserInRole
		final String role = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The role check runs under this class's permissions, and the boolean again comes
				// back through result_boolean.
				result_boolean = ParameterOverrideActionRequestImpl.super.isUserInRole(role);
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}
	public Object getAttribute(String paramString) {
		// Privileged access for method getAttribute
		final String name = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getAttribute(name);
			}
		};
		// The cast to Object does nothing; it keeps the same shape as the other wrappers.
		return (Object) AccessController.doPrivileged(j2s_helper);
	}
	public Locale getLocale() {
		// Privileged access for method getLocale
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getLocale();
			}
		};
		return (Locale) AccessController.doPrivileged(j2s_helper);
	}
	public String getContextPath() {
		// Privileged access for method getContextPath
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getContextPath();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public Enumeration getLocales() {
		// Privileged access for method getLocales
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getLocales();
			}
		};
		return (Enumeration) AccessController.doPrivileged(j2s_helper);
	}
	public WindowState getWindowState() {
		// Privileged access for method getWindowState
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getWindowState();
			}
		};
		return (WindowState) AccessController.doPrivileged(j2s_helper);
	}
	public String getScheme() {
		// Privileged access for method getScheme
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getScheme();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public int getContentLength() {
		// Privileged access for method getContentLength
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				result_int = ParameterOverrideActionRequestImpl.super.getContentLength();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_int;
	}
	public Enumeration getProperties(String paramString) {
		// Privileged access for method getProperties
		final String name = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getProperties(name);
			}
		};
		return (Enumeration) AccessController.doPrivileged(j2s_helper);
	}
	public PortletSession getPortletSession() {
		// Privileged access for method getPortletSession
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getPortletSession();
			}
		};
		return (PortletSession) AccessController.doPrivileged(j2s_helper);
	}
	public PortletMode getPortletMode() {
		// Privileged access for method getPortletMode
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getPortletMode();
			}
		};
		return (PortletMode) AccessController.doPrivileged(j2s_helper);
	}
	public void removeAttribute(String paramString) {
		// Privileged access for method removeAttribute
		final String name = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// For void methods run() returns null only to satisfy PrivilegedAction's
				// signature.
				ParameterOverrideActionRequestImpl.super.removeAttribute(name);
				return null;
			}
		};
		// The result of doPrivileged is discarded because removeAttribute has nothing to return.
		AccessController.doPrivileged(j2s_helper);
	}
	public String getRemoteUser() {
		// Privileged access for method getRemoteUser
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getRemoteUser();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public String getParameter(String paramString) {
		// Privileged access for method getParameter
		final String name = paramString;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getParameter(name);
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public void setAttribute(String paramString, Object paramObject) {
		// Privileged access for method setAttribute
		final String name = paramString;
		// Both arguments need final copies because the helper captures both the name and the
		// value.
		final Object value = paramObject;
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				// The value is passed to the superclass exactly as received, including null.
				ParameterOverrideActionRequestImpl.super.setAttribute(name, value);
				return null;
			}
		};
		// Any unchecked exception from setAttribute propagates straight through doPrivileged to
		// the caller.
		AccessController.doPrivileged(j2s_helper);
	}
	public String getServerName() {
		// Privileged access for method getServerName
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getServerName();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public Enumeration getAttributeNames() {
		// Privileged access for method getAttributeNames
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getAttributeNames();
			}
		};
		return (Enumeration) AccessController.doPrivileged(j2s_helper);
	}
	public boolean isRequestedSessionIdValid() {
		// Privileged access for method isRequestedSessionIdValid
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				result_boolean = ParameterOverrideActionRequestImpl.super.isRequestedSessionIdValid();
				return null;
			}
		};
		AccessController.doPrivileged(j2s_helper);
		return j2s_helper.result_boolean;
	}
	public String getContentType() {
		// Privileged access for method getContentType
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getContentType();
			}
		};
		return (String) AccessController.doPrivileged(j2s_helper);
	}
	public Enumeration getResponseContentTypes() {
		// Privileged access for method getResponseContentTypes
		J2S_Helper j2s_helper = new J2S_Helper() {
			public Object run(){
				return ParameterOverrideActionRequestImpl.super.getResponseContentTypes();
			}
		};
		return (Enumeration) AccessController.doPrivileged(j2s_helper);
	}
	public void setCharacterEncoding(String paramString)
		throws UnsupportedEncodingException {
		// Privileged access for method setCharacterEncoding
		final String encoding = paramString;
		// The exception-capable helper is needed because the superclass setCharacterEncoding
		// declares UnsupportedEncodingException.
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run()
				throws UnsupportedEncodingException{
				// The encoding is validated by the superclass; this wrapper only changes the
				// permissions in effect.
				ParameterOverrideActionRequestImpl.super.setCharacterEncoding(encoding);
				return null;
			}
		};
		try {
			// The result is ignored; only a thrown exception matters here.
			AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			// An unsupported encoding is rethrown as the same object, so callers can still catch
			// the declared type.
			if (e instanceof UnsupportedEncodingException) throw (UnsupportedEncodingException) e;
			// Other checked exceptions are reported as IllegalStateException, since the signature
			// allows only UnsupportedEncodingException.
			throw new IllegalStateException("");
		}
	}
	public BufferedReader getReader()
		throws UnsupportedEncodingException, IOException {
		// Privileged access for method getReader
		J2S_Helper_E j2s_helper = new J2S_Helper_E() {
			public Object run()
				throws UnsupportedEncodingException, IOException{
				// Both checked exceptions that the superclass getReader declares may escape run().
				return ParameterOverrideActionRequestImpl.super.getReader();
			}
		};
		try {
			// On success the reader from the superclass is returned unchanged.
			return (BufferedReader) AccessController.doPrivileged(j2s_helper);
		} catch (PrivilegedActionException ae) {
			Exception e = ae.getException();
			// UnsupportedEncodingException is a subclass of IOException, so both tests would match
			// it; the same object is rethrown either way, and this test only gives it its narrower
			// static type.
			if (e instanceof UnsupportedEncodingException) throw (UnsupportedEncodingException) e;
			if (e instanceof IOException) throw (IOException) e;
			// Reached only for a checked exception outside both declared types.
			throw new IllegalStateException("");
		}
	}
	// Abstract helper classes that let the proxy methods run privileged
	abstract static class J2S_Helper implements PrivilegedAction {
		/**
		 * Anonymous subclasses fill these fields inside run() so that a primitive result can reach
		 * the enclosing method after doPrivileged returns; each helper is used for a single call.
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
	 * Same result slots, but as a PrivilegedExceptionAction, so run() may throw checked exceptions
	 * that doPrivileged wraps in PrivilegedActionException.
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
	// End of new methods
}
