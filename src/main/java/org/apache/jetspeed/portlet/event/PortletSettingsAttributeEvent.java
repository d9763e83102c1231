package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletSettings;

/**
 * Sent to a portlet when an attribute of its settings is added, replaced or removed.
 */
public interface PortletSettingsAttributeEvent extends Event
{
    public PortletSettings getPortletSettings();

    public String getName();

    public String getValue();
}
