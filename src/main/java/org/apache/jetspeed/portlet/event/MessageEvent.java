package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletMessage;

/**
 * Sent to a portlet when another portlet sends it a message.
 */
public interface MessageEvent extends Event
{
    public PortletMessage getMessage();
}
