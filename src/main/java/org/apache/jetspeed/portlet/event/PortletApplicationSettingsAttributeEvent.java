package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletApplicationSettings;

/**
 * Sent to a portlet when an attribute of its application's settings is added, replaced or
 * removed.
 */
public interface PortletApplicationSettingsAttributeEvent extends Event
{
    public PortletApplicationSettings getApplicationSettings();

    public String getName();

    public String getValue();
}
