/*
 * Wraps the Pluto render-response operations so each superclass call runs inside
 * AccessController.doPrivileged, using the same per-call anonymous helper shape as the request
 * wrapper in this package. The three methods that declare IOException use J2S_Helper_E, a
 * PrivilegedExceptionAction. doPrivileged wraps checked exceptions from its run() in
 * PrivilegedActionException, and the catch block unwraps them and rethrows the IOException so
 * callers see the declared type. Any other wrapped exception becomes an IllegalStateException.
 * getBufferSize and isCommitted return their primitives through the helper's result_int and
 * result_boolean slots.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.PortletURL;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.om.window.PortletWindow;

/**
 * <p>Proxy for the Pluto render response that runs every call in a privileged block.</p>
 *
 */
public class RenderResponseImpl extends org.apache.pluto.core.impl.RenderResponseImpl implements J2Security
{
    /**
     * Passes window, request and response straight to the superclass; this class keeps no state of
     * its own.
     */
    public RenderResponseImpl(PortletWindow window, HttpServletRequest request, HttpServletResponse response)
    {
        super(window, request, response);
    }

    public String getCharacterEncoding()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.getCharacterEncoding();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Void wrapper: run() returns null and the doPrivileged result is dropped; key and value reach
     * the superclass unchanged.
     */
    public void addProperty(final String key, final String value)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.addProperty(key, value);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * run() here declares IOException, which requires J2S_Helper_E; the run() of a plain
     * PrivilegedAction could not throw a checked exception.
     */
    public OutputStream getPortletOutputStream() throws java.io.IOException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws java.io.IOException
            {
                return RenderResponseImpl.super.getPortletOutputStream();
            }

        };
        try {
            return (java.io.OutputStream) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException P) {
            // getException() yields the checked exception that run() threw; unchecked exceptions
            // are not wrapped, so they leave doPrivileged directly and never reach this catch.
            Exception E = P.getException();
            if (E instanceof java.io.IOException) {
                // Rethrowing the unwrapped IOException keeps the method's declared contract, so
                // callers handle it exactly as if the superclass had thrown it.
                throw (java.io.IOException) E;
            } else {
                // Any other wrapped exception is turned into an unchecked IllegalStateException,
                // so the method still declares only IOException.
                throw new IllegalStateException("");
            }
        }
    }

    public String encodeURL(final String path)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.encodeURL(path);
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Same unwrap logic as the output-stream accessor; the only difference is that run() returns
     * null because flushing has no result.
     */
    public void flushBuffer() throws java.io.IOException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws java.io.IOException
            {
                RenderResponseImpl.super.flushBuffer();
                return null;
            }

        };
        try {
            AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException P) {
            Exception E = P.getException();
            if (E instanceof java.io.IOException) {
                throw (java.io.IOException) E;
            } else {
                throw new IllegalStateException("");
            }
        }
    }

    public javax.portlet.PortletURL createRenderURL()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.createRenderURL();
            }

        };
        return (javax.portlet.PortletURL) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Boolean slot pattern: result_boolean is set inside run() and read after doPrivileged
     * returns.
     */
    public boolean isCommitted()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_boolean = RenderResponseImpl.super.isCommitted();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_boolean;
    }

    public void setContentType(final String type)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.setContentType(type);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * size is final so run() can capture it; the captured int keeps the value passed in.
     */
    public void setBufferSize(final int size)
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.setBufferSize(size);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * If the superclass reports 4096, run() writes 4096 into result_int, doPrivileged returns
     * null, and 4096 is returned from the slot.
     */
    public int getBufferSize()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                result_int = RenderResponseImpl.super.getBufferSize();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
        return j2s_helper.result_int;
    }

    /**
     * Exceptions are unwrapped as for the output stream; writes the caller later makes to the
     * returned PrintWriter happen outside the privileged block.
     */
    public java.io.PrintWriter getWriter() throws java.io.IOException
    {
        J2S_Helper_E j2s_helper = new J2S_Helper_E()
        {
            public Object run() throws java.io.IOException
            {
                return RenderResponseImpl.super.getWriter();
            }

        };
        try {
            return (java.io.PrintWriter) AccessController.doPrivileged(j2s_helper);
        } catch (PrivilegedActionException P) {
            Exception E = P.getException();
            if (E instanceof java.io.IOException) {
                throw (java.io.IOException) E;
            } else {
                throw new IllegalStateException("");
            }
        }
    }

    public String getNamespace()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.getNamespace();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * Void wrapper with no arguments; the superclass reset runs privileged and nothing is
     * returned.
     */
    public void reset()
    {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.reset();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    public String getContentType() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.getContentType();
            }

        };
        return (java.lang.String) AccessController.doPrivileged(j2s_helper);
    }

    public java.util.Locale getLocale() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.getLocale();
            }

        };
        return (java.util.Locale) AccessController.doPrivileged(j2s_helper);
    }

    public void resetBuffer() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.resetBuffer();
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);

    }

    /**
     * The PortletURL comes from the superclass as created there; this wrapper only casts the
     * Object result back.
     */
    public PortletURL createActionURL() {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                return RenderResponseImpl.super.createActionURL();
            }

        };
        return (javax.portlet.PortletURL) AccessController.doPrivileged(j2s_helper);
    }

    public void setTitle(final String title) {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.setTitle(title);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    /**
     * key and value are captured as finals and forwarded to the superclass in the same order.
     */
    public void setProperty(final String key, final String value) {
        J2S_Helper j2s_helper = new J2S_Helper()
        {
            public Object run()
            {
                RenderResponseImpl.super.setProperty(key, value);
                return null;
            }

        };
        AccessController.doPrivileged(j2s_helper);
    }

    // Privileged action with slots for primitive results
    abstract static class J2S_Helper implements PrivilegedAction
    {
        /**
         * Each helper is created per call, so these slots never carry a result from one call into
         * another.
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
         * Used by getPortletOutputStream, flushBuffer and getWriter, whose results are an object
         * or null and so travel through run()'s return value.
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
