package com.ibm.wps.portlet.menu;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Gives a menu provider access to the current portlet request and response.
 */
public interface MenuContext 
{
    /**
     * MenuProvider.getMenu receives this, giving providers the current request and response.
     */
    public PortletRequest getPortletRequest();
    public PortletResponse getPortletResponse();
}
