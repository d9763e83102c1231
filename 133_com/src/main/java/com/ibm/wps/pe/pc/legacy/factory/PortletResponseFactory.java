package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.pluto.factory.Factory;

/**
 * A <code>Factory</code> that provides the implementation of a
 * <code>PortletResponse</code>.
 */
public interface PortletResponseFactory extends Factory {

	/** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Create and return a PortletResponse object.
	 * @param pw The PortletWindow object the request is coming in for
	 * @param portletRequest The portlet request associated with this portlet response
	 * @param servletResponse The servlet response associated with this portlet response
	 * @param beginPageResponse Whether this response begins the page
	 * @return A portlet response initialized specifically for this request.
	 */
	public PortletResponse getPortletResponse(
		PortletWindow pw,
		PortletRequest portletRequest,
		HttpServletResponse servletResponse, boolean beginPageResponse);

}
