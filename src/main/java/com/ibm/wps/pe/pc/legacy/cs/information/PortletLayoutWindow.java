package com.ibm.wps.pe.pc.legacy.cs.information;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * PortletWindow here is the legacy Jetspeed API type, not the portal's window object model used
 * elsewhere in this package.
 */
public interface PortletLayoutWindow
{
    /**
     * Get the state of the portlet window in the page.
     * @return the portlet window state
     */
    public PortletWindow.State getWindowState();
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
