package org.apache.jetspeed.portlet;

/**
 * A portlet message that carries a text.
 */
public class DefaultPortletMessage implements PortletMessage
{
    private final String message;

    public DefaultPortletMessage(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
