/*
 * Declared by PortletContext.getService, PortletServiceFactory.createPortletService and
 * PortletServiceProvider.init. The four constructors forward the message and the cause to
 * PortletServiceException unchanged.
 */
package org.apache.jetspeed.portlet.service;

/**
 * Thrown when a registered service cannot be created or initialized.
 */
public class PortletServiceUnavailableException extends PortletServiceException
{
    static final long serialVersionUID = 5100L;

    public PortletServiceUnavailableException()
    {
    }

    public PortletServiceUnavailableException(String message)
    {
        super(message);
    }

    public PortletServiceUnavailableException(Throwable cause)
    {
        super(cause);
    }

    public PortletServiceUnavailableException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
