/*
 * Narrows PortletServiceException to the not-found case that PortletContext.getService declares it
 * may throw. The four constructors mirror the parent's and forward the message and the cause
 * unchanged.
 */
package org.apache.jetspeed.portlet.service;

/**
 * Thrown when no service is registered for the asked type.
 */
public class PortletServiceNotFoundException extends PortletServiceException
{
    static final long serialVersionUID = 5100L;

    public PortletServiceNotFoundException()
    {
    }

    public PortletServiceNotFoundException(String message)
    {
        super(message);
    }

    public PortletServiceNotFoundException(Throwable cause)
    {
        super(cause);
    }

    public PortletServiceNotFoundException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
