package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;

import javax.servlet.ServletContext;

/**
 * Interface of the internal portlet context.
 */
public interface InternalPortletContext
{
    /**
     * Implementations are reached through PortletUtils.getInternalContext, which casts the
     * PortletContext directly, so the object handed to portlets must itself implement this
     * interface.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Provides access to the internal <code>ServletContext</code> implementation as needed by the container
     * internals.
     * 
     * @return the servlet context
     */
    public ServletContext getServletContext();

    /**
     * Provides access to the portlet application definition data for this portlet context as needed by the container
     * implementation.
     * 
     * @return the portlet application definition
     */
    public PortletApplicationDefinition getPortletApplicationDefinition();
}
