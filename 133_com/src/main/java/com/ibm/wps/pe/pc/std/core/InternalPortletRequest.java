package com.ibm.wps.pe.pc.std.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface of the internal portlet request.
 */
public interface InternalPortletRequest
{
    /**
     * Found by PortletUtils.getInternalRequest, which peels off PortletRequestWrapper layers; an
     * implementation may sit beneath any number of wrappers, and the first one met while
     * unwrapping is returned.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String USER = "com.ibm.portal.puma.request-user";

    /**
     * Return the associated portlet window for this request.
     * 
     * @return The portlet window.
     */
    public PortletWindow getPortletWindow();

    /**
     * @return The associated servlet request for this portlet request.
     */
    public HttpServletRequest getHttpServletRequest();
}
