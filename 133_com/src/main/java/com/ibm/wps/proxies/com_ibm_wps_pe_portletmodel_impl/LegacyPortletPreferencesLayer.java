/*
 * Wraps each preference read of the inherited legacy preferences layer in
 * AccessController.doPrivileged, so the superclass lookup runs under this code's own permissions
 * instead of those of the callers on the stack. Reads that return objects pass the value back
 * through run() and cast it to the declared type. isReadOnly stores its boolean in a field of the
 * helper action, because run() can only return an Object. The one call that declares a checked
 * exception uses the exception-action form and unwraps its failure. The nested helper classes give
 * the anonymous actions typed slots for primitive results.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.pe.om.common.ParameterSet;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

/**
 * Proxy that runs the superclass calls inside privileged blocks.
 */
public class LegacyPortletPreferencesLayer extends com.ibm.wps.pe.portletmodel.impl.LegacyPortletPreferencesLayer implements J2Security {

    /**
     * Passes the parameters straight to the superclass constructor. Unlike the overridden reads,
     * construction is not wrapped in a privileged block.
     */
    public LegacyPortletPreferencesLayer(ParameterSet parameters) {
        super(parameters);
    }

    /**
     * The helper is kept in a local so that its result_boolean field, set inside run(), can be
     * read after doPrivileged returns. The null that run() returns is discarded.
     */
    public boolean isReadOnly(final String name) {
        PrivilegedHelper helper = new PrivilegedHelper() {
            public Object run() {
                result_boolean = LegacyPortletPreferencesLayer.super.isReadOnly(name);
                return null;}
        };
        AccessController.doPrivileged(helper);
        return helper.result_boolean;
    }

    public String getStringValue(final String name) {
        return (String)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return LegacyPortletPreferencesLayer.super.getStringValue(name);}
        });
    }

    public String[] getStringValues(final String name) {
        return (String[])AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return LegacyPortletPreferencesLayer.super.getStringValues(name);}
        });
    }

    public Iterator iterator() throws ModelException {
        PrivilegedExceptionHelper action = new PrivilegedExceptionHelper() {
            public Object run() throws ModelException {
                return LegacyPortletPreferencesLayer.super.iterator();}
        };
        try {
            return (Iterator)AccessController.doPrivileged(action);
        } catch (PrivilegedActionException e) {
            // doPrivileged wraps any checked exception from run() in PrivilegedActionException, so
            // the cause is unwrapped here and a ModelException is rethrown as is. Any other
            // checked cause becomes an IllegalStateException with an empty message. Unchecked
            // exceptions pass through doPrivileged unwrapped.
            Exception eio = e.getException();
            if (eio instanceof ModelException)
                throw (ModelException)eio;
            throw new IllegalStateException("");
        }
    }

    public ListModel getNames() {
        return (ListModel)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return LegacyPortletPreferencesLayer.super.getNames();}
        });
    }

    public Object getValue(final String name) {
        return AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return LegacyPortletPreferencesLayer.super.getValue(name);}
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
