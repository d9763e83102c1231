/*
 * Gives container code the servlet context and the portlet application definition that stand
 * behind a portlet context.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletApplicationDefinition;

import javax.servlet.ServletContext;

public interface InternalPortletContext {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ServletContext getServletContext();

    /**
     * Application-level counterpart of the portlet definition that InternalPortletConfig returns.
     */
    public PortletApplicationDefinition getPortletApplicationDefinition();
}
