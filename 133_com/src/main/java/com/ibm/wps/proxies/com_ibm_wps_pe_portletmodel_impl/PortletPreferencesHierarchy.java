/*
 * Runs each read method of the base preferences hierarchy inside AccessController.doPrivileged, so
 * permission checks made during the superclass call stop at this class's protection domain rather
 * than also checking the callers. Each override wraps the matching super call, with the captured
 * key, in an anonymous action and returns what that call produced. The boolean result travels
 * through a field on the action, and iterator uses the exception-throwing action form so it can
 * pass a model exception back.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.pe.portletmodel.impl.InternalPreferencesLayer;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Iterator;

public class PortletPreferencesHierarchy extends com.ibm.wps.pe.portletmodel.impl.PortletPreferencesHierarchy implements J2Security
{
    public PortletPreferencesHierarchy(com.ibm.wps.pe.portletmodel.impl.PortletEntityImpl psi)
    {
        super(psi);
    }

    public PortletPreferencesHierarchy(InternalPreferencesLayer model, InternalPreferencesLayer portletDefinitionLayer,
            InternalPreferencesLayer webApp)
    {
        super(model, portletDefinitionLayer, webApp);
    }
    
    public boolean isReadOnly(final String key)
    {
        J2S_Helper helper = new J2S_Helper()
        {
            public Object run()
            {
                // run() must return an Object, so the boolean is left on the helper and read after
                // doPrivileged returns; the null returned here is discarded.
                this.result_boolean = PortletPreferencesHierarchy.super.isReadOnly(key);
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
                return PortletPreferencesHierarchy.super.getStringValue(key);
            }
        });
    }

    public String[] getStringValues(final String key)
    {
        return (String[]) AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return PortletPreferencesHierarchy.super.getStringValues(key);
            }
        });
    }

    public Iterator iterator() throws ModelException
    {
        J2S_Helper_E helper = new J2S_Helper_E()
        {
            public Object run() throws ModelException
            {
                return PortletPreferencesHierarchy.super.iterator();
            }
        };
        try
        {
            // doPrivileged wraps only checked exceptions thrown by run(); unchecked ones reach the
            // caller unchanged.
            return (Iterator) AccessController.doPrivileged(helper);
        }
        catch (PrivilegedActionException ex)
        {
            Exception originalEx = ex.getException();
            // A ModelException is rethrown as itself, matching this method's throws clause; any
            // other checked exception cannot be declared here and becomes an IllegalStateException
            // with an empty message.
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
                return PortletPreferencesHierarchy.super.getNames();
            }
        });
    }

    public Object getValue(final String key)
    {
        return AccessController.doPrivileged(new J2S_Helper()
        {
            public Object run()
            {
                return PortletPreferencesHierarchy.super.getValue(key);
            }
        });
    }


    /**
     * Holds one result field per primitive type, because PrivilegedAction.run() can only return an
     * Object; the caller reads the field once doPrivileged has returned.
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
     * Same result fields as J2S_Helper, for actions whose run() may throw checked exceptions,
     * which doPrivileged delivers wrapped in PrivilegedActionException.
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
