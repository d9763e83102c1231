/*
 * Holds a portlet window, which is required at construction, together with an event that may be
 * set later through setEvent, and exposes both through the JsrEventInformation getters. The event
 * stays null until setEvent is called, and toString handles that case.
 */
package com.ibm.wps.pe.pc.std.portletinvocation;

import com.ibm.wps.pe.om.window.PortletWindow;

import javax.portlet.Event;

/**
 * Adapter for JsrEventInformation.
 *
 * @see com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation
 */
public class JsrEventInformationAdapter implements JsrEventInformation
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
    
    /**
     * These fields are protected, so subclasses can read or replace the event and window directly,
     * bypassing the constructor's null check and setEvent.
     */
    protected Event event;
    protected PortletWindow window;

    public JsrEventInformationAdapter( final PortletWindow wnd )
    {
        // A null window is rejected at construction, so getPortletWindow returns a non-null window
        // unless a subclass reassigns the field.
        if (wnd == null) throw new IllegalStateException("Portlet window must not" +
                                                         " be null");
        window = wnd;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation#getPortletWindow()
     */
    public PortletWindow getPortletWindow()
    {
        return window;
    }

    /**
     * Set the associated event.
     *
     * @param event The event.
     */
    public void setEvent( Event event )
    {
        this.event = event;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation#getEvent()
     */
    public Event getEvent()
    {
        return event;
    }

    /**
     * Return the string representation of the event.
     *
     * @return The string
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(30);
        buffer.append("[JSR event ");

        // For example, without an event the text reads "[JSR event null on <window>]".
        if (event == null)
        {
            buffer.append("null");
        }
        else
        {
            buffer.append(event.getName())
                  .append(" with value ")
                  .append((Object) event.getValue());
        }

        buffer.append(" on ").append(window).append("]");
        return buffer.toString();
    }
}
