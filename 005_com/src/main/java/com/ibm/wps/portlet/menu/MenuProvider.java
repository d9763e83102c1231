/*
 * Supplies a menu tree built for the given menu context.
 */
package com.ibm.wps.portlet.menu;

import org.apache.jetspeed.portlet.PortletException;

/** MenuProvider */
public interface MenuProvider {
    MenuTree getMenu(MenuContext menuContext) throws PortletException;
}
