package org.apache.jetspeed.portlet.event;

import java.util.EventListener;

import org.apache.jetspeed.portlet.PortletException;

/**
 * A portlet that handles its actions.
 */
public interface ActionListener extends EventListener
{
    public void actionPerformed(ActionEvent event) throws PortletException;
}
