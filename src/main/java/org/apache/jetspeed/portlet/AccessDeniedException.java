package org.apache.jetspeed.portlet;

/**
 * Thrown when a portlet tries what the current user or mode does not allow, such as storing
 * data outside the edit mode.
 */
public class AccessDeniedException extends PortletException
{
    static final long serialVersionUID = 5100L;

    public AccessDeniedException()
    {
    }
}
