/*
 * Overrides three getters of the inherited portlet entity so that each superclass call runs inside
 * AccessController.doPrivileged, using this code's permissions rather than those of the calling
 * code. None of the wrapped getters declares a checked exception, so each uses a plain
 * PrivilegedAction. Its run() returns the superclass result, which is cast back to the declared
 * type, and a null result passes through the cast unchanged.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.portletmodel.PortletPreferences;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

/**
 * Proxy that runs the superclass calls inside privileged blocks.
 */
public class PortletEntityImpl extends com.ibm.wps.pe.portletmodel.impl.PortletEntityImpl implements J2Security {

    /**
     * Hands the wrapped entity to the superclass constructor without a privileged block.
     */
    public PortletEntityImpl(PortletEntity _pe) {
        super(_pe);
    }

    public ObjectID getObjectID() {
        return (ObjectID)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletEntityImpl.super.getObjectID();}
        });
    }

    public MetaData getMetaData() {
        return (MetaData)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletEntityImpl.super.getMetaData();}
        });
    }

    public PortletPreferences getPortletPreferencesLayer() {
        return (PortletPreferences)AccessController.doPrivileged(new PrivilegedHelper() {
            public Object run() {
                return PortletEntityImpl.super.getPortletPreferencesLayer();}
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
     * Abstract base for the anonymous actions above, whose subclasses implement run(). The
     * primitive fields let an action hand back a primitive result by assignment instead of through
     * run()'s Object value.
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
