package com.ibm.wps.pe.pc.legacy.factory.event;

import com.ibm.wps.pe.om.window.PortletWindow;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.event.WindowEvent;
import org.apache.pluto.factory.Factory;

/**
 * <p>
 * Factory for creating new WindowEvent objects
 * </p>
 */
public interface WindowEventFactory extends Factory
{

    /** Copyright notice string */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Gets a WindowEvent object suitable for use as a Factory method
     * 
     * @param portletWindow the PortletWindow
     * @param portletRequest the PortletRequest
     * @param windowId the WindowEvent ID
     * @return a new WindowEvent object 
     */
    public WindowEvent getWindowEvent(
            PortletWindow portletWindow,
            PortletRequest portletRequest,
            int windowId);
}
