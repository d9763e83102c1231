/*
 * Gives container code the servlet configuration and the portlet definition that stand behind a
 * portlet configuration.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import javax.servlet.ServletConfig;

public interface InternalPortletConfig {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public ServletConfig getServletConfig();

    /**
     * Returns the definition from the portlet object model, not a servlet-level type.
     */
    public PortletDefinition getPortletDefinition();
}
