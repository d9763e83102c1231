package org.apache.jetspeed.portlet;

/**
 * Thrown by a portlet that cannot serve requests.
 */
public class UnavailableException extends PortletException
{
    static final long serialVersionUID = 5100L;

    public UnavailableException(String message)
    {
        super(message);
    }
}
