package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.pluto.factory.Factory;

/**
 * A <code>Factory</code> that provides the implementation of a
 * <code>PortletRequest</code>.
 */
public interface PortletRequestFactory extends Factory {

	/** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Create and return a PortletRequest object.
	 * @param pw The PortletWindow object the request is coming in for
	 * @param servletRequest The servlet request associated with this portlet request
	 * @param servletResponse The servlet response associated with this portlet request
	 * @param portletConfig The portlet config for the requested portlet
	 * @param eventBasedRequest Whether the request is event based
	 * @param commitState The response commit state
	 * @param portalSessionExists Whether a portal session exists
	 * @return A portlet request initialized specifically for this request.
	 */
	public PortletRequest getPortletRequest(
			PortletWindow pw,
			HttpServletRequest servletRequest,
			HttpServletResponse servletResponse,
			PortletConfig portletConfig,
			boolean eventBasedRequest,
			boolean commitState,
			boolean portalSessionExists);

}
