package org.apache.jetspeed.portlet;

import javax.servlet.http.HttpSession;

/**
 * The session of a user with a portlet.
 */
public interface PortletSession extends HttpSession
{
    public User getUser();
}
