/*
 * Base exception for portlet service failures, extending PortletException. Its four constructors
 * pass the message and the cause straight up, covering neither, either one or both.
 */
package org.apache.jetspeed.portlet.service;

import org.apache.jetspeed.portlet.PortletException;

/**
 * Thrown when a portlet service cannot be had or fails.
 */
public class PortletServiceException extends PortletException
{
    static final long serialVersionUID = 5100L;

    public PortletServiceException()
    {
    }

    public PortletServiceException(String message)
    {
        super(message);
    }

    public PortletServiceException(Throwable cause)
    {
        super(cause);
    }

    public PortletServiceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
