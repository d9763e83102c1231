package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import javax.servlet.ServletConfig;

/**
 * Interface of the internal portlet configuration.
 */
public interface InternalPortletConfig
{
    /**
     * PortletUtils.getInternalConfig casts without unwrapping, so a wrapped PortletConfig cannot
     * reach this interface and causes a ClassCastException.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * @return The internal servlet config.
     */
    public ServletConfig getServletConfig();

    /**
     * @return The portlet definition of this configuration.
     */
    public PortletDefinition getPortletDefinition();
}
