package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Map;

/**
 * This interface coordinates the information describing an action to be
 * performed such as what window does it refer to and any additional attributes
 * for the action.
 */
public interface ActionInformation
{
    /**
     * Get the window for the current action.
     *
     * @return the portlet window
     */
    PortletWindow getPortletWindow();

    /**
     * Get the attributes associated with this action.  This can be null if no
     * attributes are associated.
     *
     * @return the attributes
     */
    Map<String, Object> getAttributes();
}
