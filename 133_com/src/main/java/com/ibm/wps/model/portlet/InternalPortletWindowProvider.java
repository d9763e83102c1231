package com.ibm.wps.model.portlet;

import com.ibm.portal.portletmodel.PortletWindow;

/**
 * Objects implementing this interface are
 * able to provide an internal portlet window
 * to the caller.
 */
public interface InternalPortletWindowProvider {
    /**
     * Returns the portlet window as the public portletmodel type, not the pluto one.
     */
    public PortletWindow getInternalPortletWindow();
}
