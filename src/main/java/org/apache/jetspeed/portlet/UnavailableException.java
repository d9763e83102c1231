package org.apache.jetspeed.portlet;

/**
 * Thrown by a portlet that cannot serve requests.
 */
public class UnavailableException extends PortletException
{
    static final long serialVersionUID = 5100L;

    /** How long the portlet expects to stay unavailable, in seconds; zero or less: for good */
    private final int seconds;

    public UnavailableException(String message)
    {
        this(message, -1);
    }

    public UnavailableException(String message, int seconds)
    {
        super(message);
        this.seconds = seconds;
    }
}
