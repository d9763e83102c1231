package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletAction;

/**
 * Sent to a portlet when a URI it created with an action is followed.
 */
public interface ActionEvent extends Event
{
    public PortletAction getAction();

    public String getActionString();
}
