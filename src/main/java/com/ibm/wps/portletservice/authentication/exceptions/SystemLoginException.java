package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Super class of all exceptions caused by system problems in portlet login.
 */
public abstract class SystemLoginException extends LoginException
{
    /**
     * Creates a SystemLoginException class based on another exception.
     *
     * @param exception the exception that occurred on lower layers
     */
    public SystemLoginException(Throwable exception)
    {
        // This is the catch-all in doLogin for portal login exceptions that have no more specific
        // mapping.
        super(exception);
    }
}
