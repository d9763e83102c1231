package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * Internal interface to extend {@link org.apache.jetspeed.portlet.PortletRequest} with those methods that are needed
 * to implement the PortletContainer API. This interface is internal and must not be used by portlets!
 * </p>
 */
public interface InternalPortletRequest {

    /**
     * PortletUtils.getInternalRequest unwraps PortletRequestWrapper layers until it reaches an
     * object implementing this interface, so only the innermost container request needs to
     * implement it.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The portlet window the request belongs to
     * 
     * @return The portlet window
     */
    PortletWindow getPortletWindow();

    /**
     * The http servlet request belonging to the portlet request
     * 
     * @return The http servlet request
     */
    javax.servlet.http.HttpServletRequest getHttpServletRequest();
}
