package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

/**
 * Interface implemented by portlet responses of portal portlet API.
 */
public interface InternalPortletResponse
{
    /**
     * Returns the portlet window for the portlet to which 
     * this response is tied.
     * 
     * @return    the portlet window
     */
    public PortletWindow getPortletWindow();
    
    /**
     * Returns the underlying HTTP Servlet Response.
     * 
     * @return the HTTP Servlet Response
     */
    public HttpServletResponse getHttpServletResponse();   
    
    
    /**
     * Implicitly public static final. PortletUtils.getInternalResponse reaches the object
     * implementing this interface by unwrapping PortletResponseWrapper layers.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
