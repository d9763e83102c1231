package com.ibm.wps.portlet.menu;

import org.apache.jetspeed.portlet.PortletException;

/**
 * <p>Provides the menu tree for a given menu context.</p>
 */
public interface MenuProvider 
{
	/**
	 * Failures here surface as PortletException, unlike MenuTree methods, which throw
	 * MenuTreeException.
	 */
	public MenuTree getMenu(MenuContext menuContext) throws PortletException;
}
