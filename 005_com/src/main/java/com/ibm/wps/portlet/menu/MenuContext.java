/*
 * Passed to MenuProvider.getMenu, exposing the portlet request and response to the menu builder.
 */
package com.ibm.wps.portlet.menu;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/** MenuContext */
public interface MenuContext {
    public PortletRequest getPortletRequest();
    public PortletResponse getPortletResponse();
}
