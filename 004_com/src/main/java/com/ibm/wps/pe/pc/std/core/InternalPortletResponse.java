/*
 * Gives container code the portlet window and the underlying HTTP servlet response behind a
 * portlet response, mirroring InternalPortletRequest.
 */
package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

public interface InternalPortletResponse {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Returns the same window type as InternalPortletRequest does.
     */
    public PortletWindow getPortletWindow();

    public HttpServletResponse getHttpServletResponse();
}
