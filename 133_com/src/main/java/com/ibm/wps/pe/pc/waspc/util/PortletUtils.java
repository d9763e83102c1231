package com.ibm.wps.pe.pc.waspc.util;

import com.ibm.wps.pe.util.ThreadAttributesManager;

import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;

/**
 * This class provide utility methods for portlets.
 *
 */
public class PortletUtils{

    static final private String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, " +
        "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Example Vendor 2001, 2012 - All Rights reserved. "+
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Vendor.";

    /**
     * Key of the internal data (of type InternalPortletData) among the attributes of the current thread
     */
    public static final String INTERNAL_DATA = "com.ibm.wps.pe.pc.waspc.util.InternalPortletData";

    /**
     * This method returns the internal portlet data of a portlet request.
     * This internal data provides internal objects to a portlet or a concrete portlet container implementation.
     * Note that this method throws an IllegalStateException, if no internal data object is found.
     */
    public static InternalPortletData getInternalPortletData (PortletRequest request) {
        // Wraps the optional lookup and turns a missing value into an IllegalStateException, so
        // callers never receive null.
        InternalPortletData data = getInternalPortletDataOptional(request);
        if (data == null)
            throw new IllegalStateException("No internal portlet data found in request " + request);
        else
            return data;
    }

    /**
     * This method returns the internal portlet data of a servlet request that represents a portlet request
     * This internal data provides internal objects to a portlet or a concrete portlet container implementation.
     * Note that this method throws an IllegalStateException, if no internal data object is found.
     */
    public static InternalPortletData getInternalPortletData (ServletRequest request) {
        // Same contract as the PortletRequest variant. The servlet request is used only in the
        // exception message.
        InternalPortletData data = getInternalPortletDataOptional(request);
        if (data == null)
            throw new IllegalStateException("No internal portlet data found in request " + request);
        else
            return data;
    }

    /**
     * This method returns the internal portlet data bound to the current thread.
     * This internal data provides internal objects to a portlet or a concrete portlet container implementation.
     * Note that this method returns <code>null</code>, if no internal data object is found.
     */
    public static InternalPortletData getInternalPortletDataOptional (PortletRequest request) {
        // The request argument is not consulted. The data comes from the current thread's
        // attributes, so it reflects whatever was bound on this thread, and it is null when
        // nothing was bound. A value of another type under INTERNAL_DATA causes a
        // ClassCastException.
        return (InternalPortletData)ThreadAttributesManager.getAttribute(INTERNAL_DATA);
    }

    /**
     * This method returns the internal portlet data bound to the current thread.
     * This internal data provides internal objects to a portlet or a concrete portlet container implementation.
     * Note that this method returns <code>null</code>, if no internal data object is found.
     */
    public static InternalPortletData getInternalPortletDataOptional (ServletRequest request) {
        // Same thread-based lookup as the PortletRequest variant. The request is ignored.
        return (InternalPortletData)ThreadAttributesManager.getAttribute(INTERNAL_DATA);
    }

}
