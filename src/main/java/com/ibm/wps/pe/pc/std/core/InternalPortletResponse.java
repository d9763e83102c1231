/*
 * Response counterpart of InternalPortletRequest, exposing the portlet window and underlying HTTP
 * servlet response; PortletUtils.getInternalResponse unwraps responses down to this type.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

/**
 * Common interface of the internal portlet response.
 */
public interface InternalPortletResponse
{
  static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";  
  
  PortletWindow getPortletWindow();

  HttpServletResponse getHttpServletResponse();


}
