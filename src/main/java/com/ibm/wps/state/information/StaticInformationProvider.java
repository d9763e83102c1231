package com.ibm.wps.state.information;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.apache.pluto.om.window.PortletWindow;

public interface StaticInformationProvider
{
	/**
	 * Checks if the window state is actually supported by the portal.
	 * 
	 * @param aState the aState to check
	 * @return true if the aState is supported
	 */
	public boolean isWindowStateAllowed(WindowState aState);

	/**
	 * Checks if a porlet mode is allowed by this provider for the actual request.
	 * 
	 * @param aPortletMode the mode to check
	 * @param aPortlet the current portlet object
	 * @return true if allowed
	 */
	public boolean isPortletModeAllowed(PortletMode aPortletMode, PortletWindow aPortlet);
}
