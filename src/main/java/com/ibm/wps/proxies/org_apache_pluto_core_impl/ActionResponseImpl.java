/*
 * Wraps a Pluto action response so that each overridden setter and URL method runs the inherited
 * implementation inside AccessController.doPrivileged. Methods without checked exceptions use a
 * PrivilegedAction helper whose run() calls the superclass method and returns either its result or
 * null. setWindowState, setPortletMode and sendRedirect use a PrivilegedExceptionAction helper
 * instead. They unwrap the resulting PrivilegedActionException so that their declared exception is
 * rethrown unchanged, and they turn any other checked exception into an IllegalStateException.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * Arguments and results pass through unchanged; the added privileged frame stops permission checks
 * made inside the superclass from reaching the callers of these methods.
 */
public class ActionResponseImpl extends org.apache.pluto.core.impl.ActionResponseImpl implements J2Security {
    public ActionResponseImpl(PortletWindow window, HttpServletRequest request, HttpServletResponse response) {
        super(window, request, response);
    }

    /**
     * run() returns null because addProperty has no result; key and value are captured by the
     * anonymous helper.
     */
    public void addProperty(String key, String value) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionResponseImpl.super.addProperty(key, value);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    public String encodeURL(String url) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return ActionResponseImpl.super.encodeURL(url);
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * A WindowStateException raised by the superclass arrives wrapped in PrivilegedActionException
     * and is rethrown as the same object; unchecked exceptions leave doPrivileged without
     * wrapping.
     */
    public void setWindowState(WindowState windowState) throws WindowStateException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws WindowStateException {
                ActionResponseImpl.super.setWindowState(windowState);
                return null;
            }
        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof WindowStateException) {
                throw (WindowStateException) e;
            }
            // No other checked exception fits the throws clause, so it is replaced by an
            // IllegalStateException with an empty message and no cause attached.
            throw new IllegalStateException("");
        }
    }

    public void setRenderParameter(String key, String value) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionResponseImpl.super.setRenderParameter(key, value);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Same unwrapping as setWindowState, with PortletModeException as the one checked type allowed
     * through.
     */
    public void setPortletMode(PortletMode portletMode) throws PortletModeException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws PortletModeException {
                ActionResponseImpl.super.setPortletMode(portletMode);
                return null;
            }
        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof PortletModeException) {
                throw (PortletModeException) e;
            }
            throw new IllegalStateException("");
        }
    }

    /**
     * Same unwrapping again, with IOException as the checked type allowed through.
     */
    public void sendRedirect(String location) throws IOException {
        J2S_Helper_E j2s_helper = new J2S_Helper_E() {
            public Object run() throws IOException {
                ActionResponseImpl.super.sendRedirect(location);
                return null;
            }
        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException ae) {
            Exception e = ae.getException();
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IllegalStateException("");
        }
    }

    /**
     * Array overload of setRenderParameter; the values array is handed to the superclass without
     * being copied here.
     */
    public void setRenderParameter(String key, String[] values) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionResponseImpl.super.setRenderParameter(key, values);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * The whole map is forwarded in one call, so what happens to render parameters set earlier is
     * decided by the superclass.
     */
    public void setRenderParameters(Map parameters) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionResponseImpl.super.setRenderParameters(parameters);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    public void setProperty(String name, String value) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                ActionResponseImpl.super.setProperty(name, value);
                return null;
            }
        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Exception-capable helper base; run() is supplied by each anonymous subclass, and in this
     * class results travel through run()'s return value.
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
