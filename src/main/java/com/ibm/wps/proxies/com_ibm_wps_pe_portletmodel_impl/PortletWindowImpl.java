/*
 * Returns the object ID of a wrapped portlet window by calling the base class's getObjectID inside
 * AccessController.doPrivileged, so the lookup is checked against this class's own protection
 * domain rather than its callers'. The window is handed to the base class at construction, and no
 * other state is kept here.
 */
package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

public class PortletWindowImpl extends com.ibm.wps.pe.portletmodel.impl.PortletWindowImpl implements J2Security 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The window is passed unchanged to the base class, which holds it.
     */
    public PortletWindowImpl( PortletWindow pe )
    {
        super( pe );
    }

    /**
     * implementation of the base class method, invoked as a privileged action.
     * 
     * @return ObjectID of PortletWindow instance.
     */
    public com.ibm.portal.ObjectID getObjectID() 
    { 
        // Invoke super class's method
        Object object = AccessController.doPrivileged(new J2S_Helper () { public Object run() {return PortletWindowImpl.super.getObjectID();}});
        // cast to the return type
        return (com.ibm.portal.ObjectID)object;
    }

    /**
     * Base type for the anonymous action in getObjectID; doPrivileged returns that action's run
     * result as an Object, which getObjectID then casts.
     */
    static abstract class J2S_Helper implements PrivilegedAction {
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
     * Counterpart for actions whose run may throw checked exceptions.
     */
    static abstract class J2S_Helper_E implements PrivilegedExceptionAction {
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
