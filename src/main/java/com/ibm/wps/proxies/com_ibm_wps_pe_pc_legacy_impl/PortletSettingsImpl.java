/*
 * Routes each portlet-settings operation shown here through AccessController.doPrivileged, so the
 * inherited implementation runs with this class's own permissions. Reads such as the title, name,
 * attributes and default locale use a PrivilegedAction and cast the returned Object. setAttribute
 * and removeAttribute can throw AccessDeniedException, and store() can also throw IOException.
 * These three use a PrivilegedExceptionAction and unwrap PrivilegedActionException, so each
 * declared exception reaches the caller as itself.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_pc_legacy_impl;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.util.J2Security;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Client;
import org.apache.jetspeed.portlet.PortletApplicationSettings;

public class PortletSettingsImpl extends com.ibm.wps.pe.pc.legacy.impl.PortletSettingsImpl implements J2Security {

    public PortletSettingsImpl(PortletDefinition portletdef) {
        // The portlet definition is passed straight to the superclass.
        super(portletdef);
    }

    public void store() throws AccessDeniedException, IOException {
        // store() declares two checked exceptions, so run() must declare both and the
        // exception-capable helper must be used.
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws AccessDeniedException, IOException {
                PortletSettingsImpl.super.store();
                return null;
            }
        };
        try {
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            // The wrapped exception is tested against each declared type in turn and rethrown
            // unchanged. For example, an IOException from the superclass leaves this method as
            // that same IOException object.
            if (ex instanceof AccessDeniedException)
                throw(AccessDeniedException) ex;
            if (ex instanceof IOException)
                throw(IOException) ex;
            // Any other checked exception becomes an IllegalStateException with an empty message
            // and no cause attached.
            throw new IllegalStateException("");
        }
    }

    public PortletApplicationSettings getApplicationSettings() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSettingsImpl.super.getApplicationSettings();
            }
        };
        return (PortletApplicationSettings) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void setAttribute(final String key, final String value) throws AccessDeniedException {
        // setAttribute mirrors store(), but only AccessDeniedException is declared, so only that
        // type is rethrown as itself.
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws AccessDeniedException {
                PortletSettingsImpl.super.setAttribute(key, value);
                return null;
            }
        };
        try {
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof AccessDeniedException)
                throw(AccessDeniedException) ex;
            throw new IllegalStateException("");
        }
    }

    public String getTitle(final Locale locale, final Client client) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                // locale and client are passed unchanged, and the title is returned as the
                // superclass gives it, after the cast.
                return PortletSettingsImpl.super.getTitle(locale, client);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public Enumeration getAttributeNames() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSettingsImpl.super.getAttributeNames();
            }
        };
        return (Enumeration) java.security.AccessController.doPrivileged(proxyclass);
    }

    public String getAttribute(final String key) {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSettingsImpl.super.getAttribute(key);
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public String getName() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSettingsImpl.super.getName();
            }
        };
        return (String) java.security.AccessController.doPrivileged(proxyclass);
    }

    public void removeAttribute(final String name) throws AccessDeniedException {
        // removeAttribute uses the same single-exception unwrap as setAttribute.
        J2S_Helper_E proxyclass = new J2S_Helper_E() {
            public Object run() throws AccessDeniedException {
                PortletSettingsImpl.super.removeAttribute(name);
                return null;
            }
        };
        try {
            java.security.AccessController.doPrivileged(proxyclass);
        } catch (java.security.PrivilegedActionException pae) {
            java.lang.Exception ex = pae.getException();
            if (ex instanceof AccessDeniedException)
                throw(AccessDeniedException) ex;
            throw new IllegalStateException("");
        }
    }

    public Locale getDefaultLocale() {
        J2S_Helper proxyclass = new J2S_Helper() {
            public Object run() {
                return PortletSettingsImpl.super.getDefaultLocale();
            }
        };
        return (Locale) java.security.AccessController.doPrivileged(proxyclass);
    }

    // The result fields carry primitive return values out of run(), which can only return an Object.
    static abstract class J2S_Helper implements java.security.PrivilegedAction {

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

    /**
     * This exception-capable action is used by store, setAttribute and removeAttribute. Checked
     * exceptions thrown from its run() arrive wrapped in PrivilegedActionException.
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
