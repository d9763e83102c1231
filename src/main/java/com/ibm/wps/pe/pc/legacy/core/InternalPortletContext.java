/*
 * Internal view of a portlet context that exposes the servlet context and the web application
 * definition of the portlet. It also lets the container include a resource directly for a given
 * portlet request and response.
 */
package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.WebApplicationDefinition;

import java.io.IOException;

import javax.servlet.ServletContext;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public interface InternalPortletContext
{
    /**
     * @return ServletContext of the web application of this portlet.
     */
    public ServletContext getServletContext();
    
    /**
     * Returns the definition model of the web application, beside the runtime ServletContext
     * returned above.
     */
    public WebApplicationDefinition getWebApplicationDefinition();
    
    /**
     * Includes the resource at the given path directly.
     */
    public void includeDirect(String pathName, PortletRequest request, PortletResponse response)
            throws PortletException, IOException;
    
    public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
