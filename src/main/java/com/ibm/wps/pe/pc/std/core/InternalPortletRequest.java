/*
 * Lets container code reach the portlet window and the underlying HTTP servlet request behind a
 * portlet request; PortletUtils.getInternalRequest unwraps requests down to this type.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Common interface of the internal portlet request.
 */
public interface InternalPortletRequest
{
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";  
  
  public static final String USER = "com.ibm.portal.puma.request-user";

  PortletWindow getPortletWindow();

  HttpServletRequest getHttpServletRequest();


}
