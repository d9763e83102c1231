package com.ibm.wps.engine;

import org.apache.jetspeed.portlet.Portlet;

/**
 * An instance of this interface can provide window specific
 * dynamic window information.
 *
 */
public interface WPDynamicInformationProvider {

	/**
	 * implementation based on Apache.org Portlet object
	 * @param portletModifier
	 */
	public abstract void  setPortletModeModifier(Portlet.ModeModifier portletModifier);
	/**
	 * implementation based on Apache.org Portlet object
	 * @return the portlet mode modifier
	 */
	public abstract Portlet.ModeModifier  getPortletModeModifier();
	
}
