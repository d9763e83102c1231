package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.pluto.factory.Factory;

/**
 * A <code>Factory</code> that provides the implementation of a
 * <code>PortletURI</code>.
 */
public interface PortletURIFactory extends Factory {

	/** Copyright inclusion */
	static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Creates and returns a <code>PortletURI</code> representing a URI
	 * to the portal.
	 * @param pw the portlet window the URI is requested for
	 * @param req the portal request
	 * @param res the portal response
	 * @return A PortletURI object.
	 */
	public PortletURI getPortletReturnURI(PortletWindow pw, PortletRequest req, HttpServletResponse res);

	/**
	 * Creates and returns a <code>PortletURI</code> representing a URI
	 * to the portal in a particular window state.
	 *
	 * @param pw the portlet window the URI is requested for
	 * @param windowState the portlet window state associated with the returned URI.
	 * @param req the portal request
	 * @param res the portal response
	 * @return A PortletURI object.
	 */
	public PortletURI getPortletURI(PortletWindow pw, org.apache.jetspeed.portlet.PortletWindow.State windowState, PortletRequest req, HttpServletResponse res);

}
