package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Map;

import javax.servlet.http.HttpServletResponse;

/**
 * Interface of the internal portlet response.
 */
public interface InternalPortletResponse
{
    /**
     * Found by PortletUtils.getInternalResponse, which peels off PortletResponseWrapper layers; if
     * the chain ends without an implementation of this interface, an IllegalStateException
     * results.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Return the associated portlet window for this response.
     * 
     * @return The portlet window.
     */
    public PortletWindow getPortletWindow();

    /**
     * @return The associated servlet response for this portlet response.
     */
    public HttpServletResponse getHttpServletResponse();

    /**
     * @return Map containing portlet window properties which should be added to the HTTP servlet response.
     */
    public Map getProperties();
}
