package com.ibm.portal.state.accessors.portlet;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * A portlet accessor controller provides modification access to the portlet data.
 *
 * <br> This class extends PortletAccessor.
 *
 */
public interface PortletAccessorController extends PortletAccessor
{
    /**
     * Obtain the parameter map of the Portlet.
     *
     * @return The parameter map.
     */
    @Override
    Map<String,String[]> getParameters();


    /**
     * Used to set a suggested portlet mode.
     *
     * @param portletMode the new portlet mode
     */
     void setPortletMode(PortletMode portletMode);

    /**
     * Used to set a suggested window state.
     *
     * @param windowState the new window state
     */
     void setWindowState(WindowState windowState);
}
