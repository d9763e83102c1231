package org.apache.jetspeed.portlet.event;

import java.util.EventListener;

import org.apache.jetspeed.portlet.PortletException;

/**
 * A portlet that is told when attributes of its settings change.
 */
public interface PortletSettingsAttributesListener extends EventListener
{
    public void attributeAdded(PortletSettingsAttributeEvent event) throws PortletException;

    public void attributeRemoved(PortletSettingsAttributeEvent event) throws PortletException;

    public void attributeReplaced(PortletSettingsAttributeEvent event) throws PortletException;
}
