package org.apache.jetspeed.portlet.event;

import java.util.EventListener;

import org.apache.jetspeed.portlet.PortletException;

/**
 * A portlet that is told when attributes of its application's settings change.
 */
public interface PortletApplicationSettingsAttributesListener extends EventListener
{
    public void attributeAdded(PortletApplicationSettingsAttributeEvent event) throws PortletException;

    public void attributeRemoved(PortletApplicationSettingsAttributeEvent event) throws PortletException;

    public void attributeReplaced(PortletApplicationSettingsAttributeEvent event) throws PortletException;
}
