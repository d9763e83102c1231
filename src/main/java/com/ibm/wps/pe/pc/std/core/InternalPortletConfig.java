/*
 * Gives container code the servlet config and portlet definition behind a portlet config;
 * PortletUtils.getInternalConfig returns this type from a plain PortletConfig.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.definition.PortletDefinition;

import javax.servlet.ServletConfig;

/**
 * Common interface of the internal portlet config.
 */
public interface InternalPortletConfig
{
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";  

  ServletConfig getServletConfig();

  PortletDefinition getPortletDefinition();


}
