package org.apache.jetspeed.portlet;

/**
 * A portlet that is told when a user's session with it begins and ends.
 */
public interface PortletSessionListener
{
    public void login(PortletRequest request) throws PortletException;

    public void logout(PortletSession session) throws PortletException;
}
