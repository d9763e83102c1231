package com.ibm.wps.pe.pc.legacy.cs.information;

import org.apache.jetspeed.portlet.PortletWindow;

/**
 * <ul>
 * <li>Interface to layout state information</li>
 * </ul>
 */
public interface PortletLayoutWindow {

    /**
     * The state returned uses the public jetspeed PortletWindow.State, not the container's
     * internal window type.
     */
    String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - " + "All Rights reserved. "
        + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Gets the state of the portlet window within the layout of the current page.
     * 
     * @return the state of the portlet window within the layout of the current page.
     */
    PortletWindow.State getWindowState();

}
