package com.ibm.wps.pe.pc.legacy.core;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface implemented by portlet requests of the portal portlet API.
 */
public interface InternalPortletRequest
{
	/**
	 * Attribute key for the request user.
	 */
	public final static String USER = "com.ibm.portal.puma.request-user";
	
	/**
	 * @return The PortletWindow corresponding to the portlet to which the request belongs.
	 */
	public PortletWindow getPortletWindow();
	
	/**
	 * @return The HTTP request which was received by the portal.
	 */
	public HttpServletRequest getHttpServletRequest();   
	
    /**
     * Implicitly public static final, like USER above. PortletUtils.getInternalRequest reaches the
     * object implementing this interface by unwrapping PortletRequestWrapper layers.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
