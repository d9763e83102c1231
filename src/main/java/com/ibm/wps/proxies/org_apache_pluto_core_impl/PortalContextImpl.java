/*
 * Wraps the Pluto portal context so that each of its five overridden queries runs the inherited
 * implementation inside AccessController.doPrivileged. Each method creates an anonymous
 * PrivilegedAction whose run() returns the superclass result, which is then cast to String or
 * Enumeration. No constructor is declared, so instances come from the implicit no-argument
 * constructor, and the superclass must provide one that is accessible.
 */
package com.ibm.wps.proxies.org_apache_pluto_core_impl;

import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;
import java.util.Enumeration;

public class PortalContextImpl extends org.apache.pluto.core.impl.PortalContextImpl implements J2Security {
    /**
     * The enumeration from the superclass is returned directly, and no copy is taken here.
     */
    public Enumeration getSupportedWindowStates() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortalContextImpl.super.getSupportedWindowStates();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    public String getPortalInfo() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortalContextImpl.super.getPortalInfo();
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getPropertyNames() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortalContextImpl.super.getPropertyNames();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

    /**
     * name is captured by the helper and forwarded unchanged, null included.
     */
    public String getProperty(String name) {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortalContextImpl.super.getProperty(name);
            }
        };
        return (String) AccessController.doPrivileged(j2s_helper);
    }

    public Enumeration getSupportedPortletModes() {
        J2S_Helper j2s_helper = new J2S_Helper() {
            public Object run() {
                return PortalContextImpl.super.getSupportedPortletModes();
            }
        };
        return (Enumeration) AccessController.doPrivileged(j2s_helper);
    }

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
     * Every method in this class uses this non-throwing helper and returns its object result from
     * run().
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
