package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.Event;

/**
 * This interface encapsulates the information describing an event to be
 * performed such as what window does it refer to and the event itself.
 */
public interface JsrEventInformation
{
    /**
     * Get the window for the current event.
     *
     * @return the portlet window
     */
    PortletWindow getPortletWindow();

    /**
     * Get the event associated with this information.
     *
     * @return the event
     */
    Event getEvent();
}
