/*
 * Overrides the single getter of the inherited portlet model home so that the superclass lookup of
 * the PortletModelProvider runs inside AccessController.doPrivileged, under this code's
 * permissions rather than its callers'. The getter declares no checked exception, so it uses a
 * plain PrivilegedAction and casts the Object result back to PortletModelProvider.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.model.PortletModelProvider;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

/**
 * Proxy that runs the superclass calls inside privileged blocks.
 */
public class PortletModelHomeImpl extends com.ibm.wps.pe.portletmodel.impl.PortletModelHomeImpl implements J2Security {

    public PortletModelProvider getPortletModelProvider() {
        return (PortletModelProvider)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletModelHomeImpl.super.getPortletModelProvider();}
        });
    }

    static abstract class PrivilegedExceptionHelper
            implements PrivilegedExceptionAction {
        int    result_int;
        long   result_long;
        boolean result_boolean;
        short  result_short;
        float  result_float;
        double result_double;
        char   result_char;
        byte   result_byte;

    }

    /**
     * Base for the anonymous action in getPortletModelProvider. The primitive fields give actions
     * a slot for non-object results.
     */
    static abstract class PrivilegedHelper
            implements PrivilegedAction {
        int    result_int;
        long   result_long;
        boolean result_boolean;
        short  result_short;
        float  result_float;
        double result_double;
        char   result_char;
        byte   result_byte;

    }

}
