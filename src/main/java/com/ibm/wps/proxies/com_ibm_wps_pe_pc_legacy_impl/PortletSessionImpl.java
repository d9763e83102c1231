/*
 * Runs each inherited portlet-session operation shown here inside AccessController.doPrivileged,
 * so the superclass executes with this class's own permissions instead of its caller's. Every
 * override creates a new anonymous PrivilegedAction that calls the superclass through a qualified
 * super reference. Object results are returned from run() and cast where needed. Long, int and
 * boolean results travel through the helper's result fields and are read once doPrivileged has
 * returned. No method here declares a checked exception, so every wrapper uses the non-throwing
 * helper.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.pc.legacy.impl.PortletSessionData;
import com.ibm.wps.util.J2Security;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

import org.apache.jetspeed.portlet.User;

public class PortletSessionImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletSessionImpl implements J2Security {

    /**
     * The session data and the HTTP session are handed to the superclass untouched.
     */
    public PortletSessionImpl(PortletSessionData data, HttpSession httpsession) {
        super(data, httpsession);
    }

    public ServletContext getServletContext() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // Calling the superclass through the qualified super form keeps this from
                // resolving back to the override and recursing.
                return PortletSessionImpl.super.getServletContext();
            }
        };
        return (ServletContext) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void invalidate() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // A void operation returns null from run(), and the result of doPrivileged is
                // ignored.
                PortletSessionImpl.super.invalidate();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public long getCreationTime() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // A long result cannot be returned from run() as a primitive, so it is stored in
                // result_long; a creation time of 1000 is stored there and returned after
                // doPrivileged.
                result_long = PortletSessionImpl.super.getCreationTime();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        return proxyclass.result_long;
    }

    public Object getValue(final String key) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getValue(key);
            }
        };
        // getValue already returns Object, so the result of doPrivileged is passed back with no
        // cast, including a null from the superclass.
        return java.security.AccessController.doPrivileged(proxyclass);
    }

    public User getUser() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getUser();
            }
        };
        return (User) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void removeAttribute(final String name) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletSessionImpl.super.removeAttribute(name);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public String getId() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getId();
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setAttribute(final String name, final Object value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // The action captures both name and value, which is why the parameters are final.
                PortletSessionImpl.super.setAttribute(name, value);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setMaxInactiveInterval(final int interval) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletSessionImpl.super.setMaxInactiveInterval(interval);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public void putValue(final String key, final Object value) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletSessionImpl.super.putValue(key, value);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public Enumeration getAttributeNames() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getAttributeNames();
            }
        };
        // The enumeration is returned as the superclass built it; this wrapper adds nothing to it.
        return (Enumeration) java.security.AccessController.doPrivileged(proxyclass);
    }

    public HttpSessionContext getSessionContext() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getSessionContext();
            }
        };
        return (HttpSessionContext) java.security.AccessController.doPrivileged(proxyclass);
    }

    public Object getAttribute(final String name) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getAttribute(name);
            }
        };
        return java.security.AccessController.doPrivileged(proxyclass);
    }

    public int getMaxInactiveInterval() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // An int result takes the same route as the long results, through result_int, and
                // is read after doPrivileged returns.
                result_int = PortletSessionImpl.super.getMaxInactiveInterval();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        return proxyclass.result_int;
    }

    public void removeValue(final String key) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                PortletSessionImpl.super.removeValue(key);
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
    }

    public long getLastAccessedTime() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                result_long = PortletSessionImpl.super.getLastAccessedTime();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        return proxyclass.result_long;
    }

    public boolean isNew() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                result_boolean = PortletSessionImpl.super.isNew();
                return null;
            }
        };
        java.security.AccessController.doPrivileged(proxyclass);
        // The field is read only after doPrivileged has returned. If the superclass reports a new
        // session, run() stores true and true is returned here.
        return proxyclass.result_boolean;
    }

    public String[] getValueNames() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSessionImpl.super.getValueNames();
            }
        };
        // The array from the superclass is cast from Object and returned without any further step.
        return (String[]) java.security.AccessController.doPrivileged(proxyclass);
    }

    // The result fields carry primitive return values out of run(), which can only return an Object.
    static abstract class J2S_Helper implements java.security.PrivilegedAction {

        /**
         * Each action is created for a single call, so a result field never carries a value over
         * from an earlier call.
         */
        int result_int;

        long result_long;

        boolean result_boolean;

        short result_short;

        float result_float;

        double result_double;

        char result_char;

        byte result_byte;

        J2S_Helper() {
        }
    }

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
