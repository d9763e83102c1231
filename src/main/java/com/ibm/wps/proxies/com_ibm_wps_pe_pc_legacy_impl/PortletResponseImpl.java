/*
 * Runs each response operation shown here through AccessController.doPrivileged, so the inherited
 * implementation executes with the permissions of this class's own protection domain rather than
 * those of the code calling it. Each override builds a one-shot anonymous action that calls the
 * superclass method through a qualified super reference, hands it to doPrivileged, and returns the
 * result. Object results are returned from run() and cast. Primitive results are stored in a
 * result field of the action and read after doPrivileged returns. Methods that declare IOException
 * use the exception-capable helper and unwrap PrivilegedActionException, so callers see the
 * original IOException.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;

/**
 * Adds no state of its own: the constructor only forwards its arguments, and each override changes
 * only the security context the inherited method runs in.
 */
public class PortletResponseImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletResponseImpl implements J2Security {

    public PortletResponseImpl(PortletWindow window, PortletRequest request, HttpServletResponse response, boolean incl) {
        // All four arguments go to the superclass unchanged; nothing is checked or stored at this
        // level.
        super(window, request, response, incl);
    }

    public String getCharacterEncoding() {
        // Each call creates a new action, so concurrent calls on the same response never share a
        // helper or its result fields.
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // The qualified PortletResponseImpl.super form is required here, because an
                // unqualified getCharacterEncoding() would resolve to this override and recurse
                // without end.
                return PortletResponseImpl.super.getCharacterEncoding();
            }
        };
        // The cast is needed because the helper implements the raw PrivilegedAction, so
        // doPrivileged returns Object; a null from the superclass comes back as null.
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    /**
     * The parameters are final because the anonymous action captures them; every wrapper below
     * follows the same rule.
     */
    public void addHeader(final String name, final String value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.addHeader(name, value);
                // Void operations return null from run(), and the result of doPrivileged is
                // ignored.
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public String encodeURL(final String url) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.encodeURL(url);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public String encodeRedirectUrl(final String url) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.encodeRedirectUrl(url);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public String encodeNamespace(final String src) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.encodeNamespace(src);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setDateHeader(final String name, final long date) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setDateHeader(name, date);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public boolean isCommitted() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // run() can only return an Object, so the boolean is written into the helper's
                // inherited result_boolean field, which is the field this unqualified name refers
                // to inside the anonymous class.
                result_boolean = PortletResponseImpl.super.isCommitted();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        // The field is read only after doPrivileged has returned, when run() has finished. For
        // example, if the superclass reports true, run() stores true, doPrivileged returns null,
        // and true is returned here.
        return proxyclass.result_boolean;
    }

    public void setStatus(final int sc, final String sm) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setStatus(sc, sm);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public ServletOutputStream getOutputStream() throws IOException {
        // The exception-capable helper is used because run() must be able to throw the checked
        // IOException, which PrivilegedAction.run() cannot declare.
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws IOException {
                return PortletResponseImpl.super.getOutputStream();
            }
        };
        try {
            // doPrivileged wraps a checked exception thrown by run() in PrivilegedActionException,
            // while unchecked exceptions pass through it unwrapped.
            return (ServletOutputStream) java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            // getException() yields the exact exception that run() threw, so an IOException from
            // the superclass is rethrown as the same object and the caller sees no wrapper.
            java.lang.Exception ex = pae.getException();
            if (ex instanceof IOException)
                throw(IOException) ex;
            // Any other checked exception becomes an IllegalStateException with an empty message,
            // and the original exception is not attached as its cause.
            throw new IllegalStateException("");
        }
    }

    public void reset() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.reset();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public String encodeURI(final String url) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.encodeURI(url);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    /**
     * An object result such as the PortletURI needs no result field; it travels back as the return
     * value of run() and is cast here.
     */
    public PortletURI createReturnURI() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.createReturnURI();
            }
        };
        return (PortletURI) java.security.AccessController.doPrivileged(proxyclass);
    }

    public String encodeUrl(final String url) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.encodeUrl(url);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public PortletURI createURI() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.createURI();
            }
        };
        return (PortletURI) java.security.AccessController.doPrivileged(proxyclass);
    }

    public boolean containsHeader(final String name) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // This uses the same field hand-off as isCommitted: if the superclass reports the
                // header as present, result_boolean becomes true and that value is returned after
                // doPrivileged.
                result_boolean = PortletResponseImpl.super.containsHeader(name);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        return proxyclass.result_boolean;
    }

    public void setContentLength(final int len) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setContentLength(len);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public Locale getLocale() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.getLocale();
            }
        };
        return (Locale) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void addCookie(final Cookie cookie) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.addCookie(cookie);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void addIntHeader(final String name, final int value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.addIntHeader(name, value);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setStatus(final int sc) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setStatus(sc);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    /**
     * sendError follows the getOutputStream unwrap pattern, but run() returns null because there
     * is no value to hand back.
     */
    public void sendError(final int sc) throws IOException {
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws IOException {
                PortletResponseImpl.super.sendError(sc);
                return null;
            }
        };
        try {
            // The return value is discarded; only a thrown PrivilegedActionException matters here.
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof IOException)
                throw(IOException) ex;
            throw new IllegalStateException("");
        }
    }

    public void flushBuffer() throws IOException {
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws IOException {
                // flushBuffer can throw IOException, so it uses the exception-capable helper and
                // the same unwrap-and-rethrow steps as sendError.
                PortletResponseImpl.super.flushBuffer();
                return null;
            }
        };
        try {
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof IOException)
                throw(IOException) ex;
            throw new IllegalStateException("");
        }
    }

    public String getCharacterSet() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.getCharacterSet();
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setLocale(final Locale loc) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setLocale(loc);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public String encodeRedirectURL(final String url) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.encodeRedirectURL(url);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setIntHeader(final String name, final int value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setIntHeader(name, value);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setContentType(final String contentType) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setContentType(contentType);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setBufferSize(final int hint) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setBufferSize(hint);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public int getBufferSize() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // An int result goes through result_int. For example, a superclass size of 8192 is
                // stored there, run() returns null, and 8192 is returned once doPrivileged
                // completes.
                result_int = PortletResponseImpl.super.getBufferSize();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        return proxyclass.result_int;
    }

    /**
     * The state type is written fully qualified because the simple name PortletWindow is already
     * imported from a different package for the constructor.
     */
    public PortletURI createURI(final org.apache.jetspeed.portlet.PortletWindow.State state) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.createURI(state);
            }
        };
        return (PortletURI) java.security.AccessController.doPrivileged(proxyclass);
    }

    public PrintWriter getWriter() throws IOException {
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws IOException {
                return PortletResponseImpl.super.getWriter();
            }
        };
        try {
            // The writer is returned exactly as the superclass produced it, after the cast from
            // Object.
            return (PrintWriter) java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof IOException)
                throw(IOException) ex;
            throw new IllegalStateException("");
        }
    }

    public void addDateHeader(final String name, final long value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.addDateHeader(name, value);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public String getContentType() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletResponseImpl.super.getContentType();
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setHeader(final String name, final String value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.setHeader(name, value);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void sendError(final int sc, final String msg) throws IOException {
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws IOException {
                // Both the status code and the message are captured by the action and passed
                // through unchanged.
                PortletResponseImpl.super.sendError(sc, msg);
                return null;
            }
        };
        try {
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof IOException)
                throw(IOException) ex;
            throw new IllegalStateException("");
        }
    }

    public void sendRedirect(final String location) throws IOException {
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws IOException {
                PortletResponseImpl.super.sendRedirect(location);
                return null;
            }
        };
        try {
            // A checked failure from sendRedirect reaches the caller as the same IOException;
            // anything else goes through the same IllegalStateException fallback.
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof IOException)
                throw(IOException) ex;
            throw new IllegalStateException("");
        }
    }

    public void resetBuffer() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletResponseImpl.super.resetBuffer();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    // The result fields carry primitive return values out of run(), which can only return an Object.
    static abstract class J2S_Helper implements java.security.PrivilegedAction {

        /**
         * Each per-call action writes into these fields from run(), and the enclosing method reads
         * them back after doPrivileged; in this class getBufferSize uses result_int, and
         * isCommitted and containsHeader use result_boolean.
         */
        int result_int;

        long result_long;

        boolean result_boolean;

        short result_short;

        float result_float;

        double result_double;

        char result_char;

        byte result_byte;

        /**
         * The anonymous subclasses in the wrappers call this no-argument constructor implicitly.
         */
        J2S_Helper() {
        }
    }

    /**
     * This is the counterpart of J2S_Helper for calls whose run() throws checked exceptions;
     * doPrivileged delivers those exceptions wrapped in PrivilegedActionException.
     */
    static abstract class J2S_Helper_E implements java.security.PrivilegedExceptionAction {

        int result_int;

        long result_long;

        boolean result_boolean;

        short result_short;

        float result_float;

        double result_double;

        char result_char;

        byte result_byte;

        J2S_Helper_E() {
        }
    }
}
