package com.ibm.wps.proxies.com_ibm_wps_pe_portletmodel_impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.wps.util.J2Security;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * Proxy over the portlet model provider that runs each inherited lookup inside
 * AccessController.doPrivileged, so permission checks made by the base class stop at this frame
 * and do not take the callers' protection domains into account.
 */
public class PortletModelProviderImpl extends com.ibm.wps.pe.portletmodel.impl.PortletModelProviderImpl implements J2Security 
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * this method will return AdminPortletModel for this model provider.
     * The super class's method is invoked as a privileged action.
     * 
     * @param request PortletRequest of the current request.
     * @param response PortletResponse of the current request.
     * @return AdminPortletModel returned by the super class.
     * 
     * @exception ModelException if the super class fails to create the model.
     */
    public AdminPortletModel getAdminPortletModel(final PortletRequest request, final PortletResponse response) throws ModelException 
    {
        // Invoke super class's method
        J2S_Helper_E helper = new J2S_Helper_E() {
            public Object run() throws ModelException {
                // The qualified super is required: a plain super here would refer to the anonymous
                // helper's superclass, not the base provider.
                return PortletModelProviderImpl.super.getAdminPortletModel(request, response);
            }
        };
        try {
            // doPrivileged wraps only checked exceptions thrown by run() in
            // PrivilegedActionException; runtime exceptions and errors pass through unwrapped.
            return (AdminPortletModel)AccessController.doPrivileged(helper);
        } catch(PrivilegedActionException e) {
            // getException yields the checked exception that run() threw.
            Exception exception = e.getException();
            // rethrow the checked exception declared by the super class's method
            if(exception instanceof ModelException) {
                // Rethrown as is, so callers see the same ModelException the base class raised.
                throw (ModelException)exception;
            }
            // Fallback for any other checked exception; run() declares only ModelException.
            throw new IllegalStateException("");
        }
    }

	/**
     * this method will return AdminPortletModel for this model provider.
     * The super class's method is invoked as a privileged action.
     * 
     * @param request ServletRequest of the current request.
     * @param response ServletResponse of the current request.
     * @return AdminPortletModel returned by the super class.
     *
     * @exception ModelException if the super class fails to create the model.
     */
    public AdminPortletModel getAdminPortletModel(final ServletRequest request, final ServletResponse response) throws ModelException 
    {
        // Invoke super class's method
        J2S_Helper_E helper = new J2S_Helper_E() {
            public Object run() throws ModelException {
                // Same pattern as the portlet request variant, for servlet requests; the qualified
                // super again selects the base provider.
                return PortletModelProviderImpl.super.getAdminPortletModel(request, response);
            }
        };
        try {
            return (AdminPortletModel)AccessController.doPrivileged(helper);
        } catch(PrivilegedActionException e) {
            Exception exception = e.getException();
            // rethrow the checked exception declared by the super class's method
            if(exception instanceof ModelException) {
                throw (ModelException)exception;
            }
            throw new IllegalStateException("");
        }
    }

    /** 
     * @see PortletModelProvider#getPortletModel(ContentPage page, PortletRequest request, PortletResponse response)
     */
    public PortletModel getPortletModel(final ContentPage contentPage, final PortletRequest request, final PortletResponse response) throws ModelException 
    {
        // Invoke super class's method
        J2S_Helper_E helper = new J2S_Helper_E() {
            public Object run() throws ModelException {
                // The page is passed through unchanged; exceptions are unwrapped as in
                // getAdminPortletModel.
                return PortletModelProviderImpl.super.getPortletModel(contentPage, request, response);
            }
        };
        try {
            return (PortletModel)AccessController.doPrivileged(helper);
        } catch(PrivilegedActionException e) {
            Exception exception = e.getException();
            // rethrow the checked exception declared by the super class's method
            if(exception instanceof ModelException) {
                throw (ModelException)exception;
            }
            throw new IllegalStateException("");
        }
    }

    /** 
     * @see PortletModelProvider#getPortletModel(PortletRequest request, PortletResponse response)
     */
    public PortletModel getPortletModel(final PortletRequest request, final PortletResponse response) throws ModelException 
    {
        // Invoke super class's method
        J2S_Helper_E helper = new J2S_Helper_E() {
            public Object run() throws ModelException {
                return PortletModelProviderImpl.super.getPortletModel(request, response);
            }
        };
        try {
            return (PortletModel)AccessController.doPrivileged(helper);
        } catch(PrivilegedActionException e) {
            Exception exception = e.getException();
            // rethrow the checked exception declared by the super class's method
            if(exception instanceof ModelException) {
                throw (ModelException)exception;
            }
            throw new IllegalStateException("");
        }
    }

    /** 
     * @see PortletModelProvider#getCurrentPortletWindow(PortletRequest request)
     */
    public PortletWindow getCurrentPortletWindow(final PortletRequest request) throws ModelException 
    {
        // Invoke super class's method
        J2S_Helper_E helper = new J2S_Helper_E() {
            public Object run() throws ModelException {
                // Returns whatever window the base class resolves for the request; exception
                // handling matches the other lookups.
                return PortletModelProviderImpl.super.getCurrentPortletWindow(request);
            }
        };
        try {
            return (PortletWindow)AccessController.doPrivileged(helper);
        } catch(PrivilegedActionException e) {
            Exception exception = e.getException();
            // rethrow the checked exception declared by the super class's method
            if(exception instanceof ModelException) {
                throw (ModelException)exception;
            }
            throw new IllegalStateException("");
        }
    }

    /** 
     * @see PortletModelProvider#getPortletModel(ContentPage page, ServletRequest request, ServletResponse response)
     */
    public PortletModel getPortletModel(final ContentPage contentPage, final ServletRequest request, final ServletResponse response) throws ModelException 
    {
        // Invoke super class's method
        J2S_Helper_E helper = new J2S_Helper_E() {
            public Object run() throws ModelException {
                return PortletModelProviderImpl.super.getPortletModel(contentPage, request, response);
            }
        };
        try {
            return (PortletModel)AccessController.doPrivileged(helper);
        } catch(PrivilegedActionException e) {
            Exception exception = e.getException();
            // rethrow the checked exception declared by the super class's method
            if(exception instanceof ModelException) {
                throw (ModelException)exception;
            }
            throw new IllegalStateException("");
        }
    }

    /**
     * Variant for methods with no checked exceptions; doPrivileged then returns the result
     * directly, with no PrivilegedActionException to handle.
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
     * Base for the anonymous actions above, whose run() may throw the super method's checked
     * exception.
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
