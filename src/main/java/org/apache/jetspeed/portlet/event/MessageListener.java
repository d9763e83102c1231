package org.apache.jetspeed.portlet.event;

import java.util.EventListener;

import org.apache.jetspeed.portlet.PortletException;

/**
 * A portlet that receives messages from other portlets.
 */
public interface MessageListener extends EventListener
{
    public void messageReceived(MessageEvent event) throws PortletException;
}
