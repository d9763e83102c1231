/*
 * Turns the standard portlet API objects handed to portlets back into this container's internal
 * interfaces, and finds the root cause inside nested ServletExceptions. Requests and responses may
 * sit inside render wrappers, so their methods remove one wrapper at a time until an internal
 * object appears. Config, context, session and preferences are cast directly.
 */
package com.ibm.wps.pe.pc.std.core;

import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.servlet.ServletException;

import org.apache.pluto.portlet.RenderRequestWrapper;
import org.apache.pluto.portlet.RenderResponseWrapper;

/**
 * Utility functions.
 * 
 */
public class PortletUtils {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";


    /**
     * Each pass either returns the current object, if it is internal, or steps one wrapper inward.
     * An object that is neither internal nor a RenderRequestWrapper fails the cast with
     * ClassCastException, and a wrapper holding null yields null.
     */
    public static InternalPortletRequest getInternalRequest(PortletRequest request) {
        while (true) {
            if (request instanceof InternalPortletRequest)
                return ((InternalPortletRequest)request);
            request = ((RenderRequestWrapper)request).getRenderRequest();
            if (request==null) 
                return null;
        }
    }
    
    /**
     * Same unwrapping as for requests, through RenderResponseWrapper layers.
     */
    public static InternalPortletResponse getInternalResponse(PortletResponse response) {
        while (true) {
            if (response instanceof InternalPortletResponse)
                return ((InternalPortletResponse)response);
            response = ((RenderResponseWrapper)response).getRenderResponse();
            if (response==null) 
                return null;
        }
    }
    
    /**
     * Plain cast, as in the three methods below: an object that is not the internal type throws
     * ClassCastException.
     */
    public static InternalPortletConfig getInternalConfig(PortletConfig config) {
        return ((InternalPortletConfig)config);
    }
    
    public static InternalPortletContext getInternalContext(PortletContext ctx) {
        return (InternalPortletContext)ctx;
    }
    
    public static InternalPortletSession getInternalSession(PortletSession ses) {
        return (InternalPortletSession)ses;
    }
    
    public static InternalPortletPreferences getInternalPreferences(PortletPreferences prefs) {
        return (InternalPortletPreferences)prefs;
    }
    
    /**
     * ServletExceptions are wrapping the root cause
     * exception. Get the root cause exception.
     */
    public static Throwable unwrapException(Throwable e) {
        // For example, a ServletException whose root cause is another ServletException wrapping an
        // IOException returns the IOException. A ServletException without a root cause, or any
        // other Throwable, is returned as given.
        while (e instanceof ServletException) {
            Throwable nextLevel = ((ServletException)e).getRootCause();
            if (nextLevel==null)
                break;
            e = nextLevel;
        }
        return e;
    }
}
