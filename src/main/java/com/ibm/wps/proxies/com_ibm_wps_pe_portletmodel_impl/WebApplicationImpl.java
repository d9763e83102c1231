package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedExceptionAction;

/**
 * Proxy that runs getContextRoot and getObjectID of the base web application inside doPrivileged.
 * Neither declares a checked exception, so both use the PrivilegedAction helper, and runtime
 * exceptions propagate unwrapped.
 */
public class WebApplicationImpl extends com.ibm.wps.pe.portletmodel.impl.WebApplicationImpl implements J2Security 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The definition goes straight to the base constructor, which runs with the caller's
     * permissions.
     */
    public WebApplicationImpl( WebApplicationDefinition webAppDef )
    {
        super( webAppDef );
    }

    /**
     * @return `String` the context root returned by the base class.
     */
    public String getContextRoot( ) 
    { 
        // Invoke super class's method
        Object object = AccessController.doPrivileged(new J2S_Helper () {public Object run() {return WebApplicationImpl.super.getContextRoot();}});
        // cast to the return type
        return (String)object;
    }

    /**
     * implementation of the base class method, invoked as a privileged action.
     * 
     * @return ObjectID of WebApplicationImpl instance.
     */
    public com.ibm.portal.ObjectID getObjectID() 
    { 
        // Invoke super class's method
        Object object = AccessController.doPrivileged(new J2S_Helper () {public Object run() {return WebApplicationImpl.super.getObjectID();}});
        // cast to the return type
        return (com.ibm.portal.ObjectID)object;
    }

    /**
     * Subclassed anonymously by both getters; their run() must call the base through
     * WebApplicationImpl.super.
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
