package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * An event the portlet container sends to a portlet.
 */
public interface Event
{
    public PortletRequest getRequest();

    public Portlet getPortlet();
}
