package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpServletRequest;

/**
 * The request that the portlet container hands to a portlet: the HTTP request of the portal,
 * with the portlet's mode, window, client, user, data, settings and session.
 */
public interface PortletRequest extends HttpServletRequest
{
    public Portlet.Mode getMode();

    public Portlet.Mode getPreviousMode();

    public void setModeModifier(Portlet.ModeModifier modeModifier) throws AccessDeniedException;

    public Client getClient();

    public PortletWindow getWindow();

    public PortletData getData();

    public User getUser();

    public PortletSession getPortletSession();

    public PortletSession getPortletSession(boolean create);

    public PortletSettings getPortletSettings();

    public void invalidateCache();
}
