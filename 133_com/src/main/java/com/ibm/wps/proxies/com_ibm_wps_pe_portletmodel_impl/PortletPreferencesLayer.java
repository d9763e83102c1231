/*
 * Runs the read methods of a single preference layer, built from one PreferenceSet, under
 * AccessController.doPrivileged, so the permission check for each superclass call covers this
 * class's protection domain and not its callers. Every override wraps the matching super call in
 * an anonymous action and returns its result. The boolean check hands its value back through a
 * field on the action, and iterator unwraps a model exception from the privileged-action wrapper.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.pe.om.common.PreferenceSet;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

public class PortletPreferencesLayer extends com.ibm.wps.pe.portletmodel.impl.PortletPreferencesLayer implements J2Security
{
    public PortletPreferencesLayer(PreferenceSet preferenceSet)
    {
        super(preferenceSet);
    }


        
    public boolean isReadOnly(final String key)
    {
        J2S_Helper helper = new J2S_Helper()
        {
            public Object run()
            {
                // The boolean is stored on the helper because run() has to return an Object; the
                // caller reads it after doPrivileged completes.
                this.result_boolean = PortletPreferencesLayer.super.isReadOnly(key);
                return null;
            }
        };
        AccessController.doPrivileged(helper);
        return helper.result_boolean;
    }

    public String getStringValue(final String key)
    {
        return (String) AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return PortletPreferencesLayer.super.getStringValue(key);
            }
        });
    }

    public String[] getStringValues(final String key)
    {
        return (String[]) AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return PortletPreferencesLayer.super.getStringValues(key);
            }
        });
    }

    public Iterator iterator() throws ModelException
    {
        J2S_Helper_E helper = new J2S_Helper_E()
        {
            public Object run() throws ModelException
            {
                return PortletPreferencesLayer.super.iterator();
            }
        };
        try
        {
            // Only checked exceptions from run() arrive wrapped in PrivilegedActionException;
            // unchecked ones propagate directly.
            return (Iterator) AccessController.doPrivileged(helper);
        }
        catch (PrivilegedActionException ex)
        {
            Exception originalEx = ex.getException();
            // ModelException is rethrown with its original type; any other checked exception falls
            // outside the throws clause and is turned into an IllegalStateException with an empty
            // message.
            if(originalEx instanceof ModelException)
            {
                throw (ModelException) originalEx;
            }
            else
            {
                throw new IllegalStateException("");
            }
        }
    }

    public ListModel getNames()
    {
        return (ListModel) AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return PortletPreferencesLayer.super.getNames();
            }
        });
    }

    public Object getValue(final String key)
    {
        return AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return PortletPreferencesLayer.super.getValue(key);
            }
        });
    }

    /**
     * Gives non-throwing actions a field for each primitive result, since PrivilegedAction.run()
     * returns only an Object.
     */
    static abstract class J2S_Helper implements PrivilegedAction
    {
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
     * Counterpart of J2S_Helper for PrivilegedExceptionAction, whose run() may throw checked
     * exceptions.
     */
    static abstract class J2S_Helper_E implements PrivilegedExceptionAction
    {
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
