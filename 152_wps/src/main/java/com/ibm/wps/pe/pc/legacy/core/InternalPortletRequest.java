package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface for supplemental Portlet Container internal request methods.
 */
public interface InternalPortletRequest
{
    /**
     * Shared string key, visible through every implementation; any code matching it must use this
     * exact text.
     */
    public static final String USER = "com.ibm.portal.puma.request-user";

    /**
     * Implicitly static and final, like every interface field.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
    /**
     * Returns the PortletWindow for this PortletRequest.
     * 
     * @return the PortletWindow
     */
    public PortletWindow getPortletWindow();
    
    /**
     * Returns the HttpServletRequest that originated this request - even if the HttpServletRequest
     * has been wrapped.
     * 
     * @return the HttpServletRequest
     */
    public HttpServletRequest getHttpServletRequest();
    
    /**
     * Denotes whether this request has been included within another request.
     * 
     * @return true if this is an included request, false otherwise 
     */
    public boolean isIncluded();
    
}
