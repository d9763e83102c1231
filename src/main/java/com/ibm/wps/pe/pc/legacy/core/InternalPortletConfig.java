package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;

import javax.servlet.ServletConfig;

/**
 * Interface implemented by portlet config of portal portlet API.
 */
public interface InternalPortletConfig
{
    /**
     * @return ServletConfig corresponding to web.xml entry for the portlet represented by this config.
     */
    public ServletConfig getServletConfig();
    
    /**
     * @return ServletDefinition which represents the web.xml entry for the portlet represented by this config.
     */
    public ServletDefinition getServletDefinition();
    
    /**
     * @return PortletDefinition which represents the portlet.xml entry for the portlet represented by this config.
     */
    public PortletDefinition getPortletDefinition();
    
    /**
     * Interface fields are implicitly public, static and final, so every class implementing
     * InternalPortletConfig inherits this notice as a constant under the same name.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
