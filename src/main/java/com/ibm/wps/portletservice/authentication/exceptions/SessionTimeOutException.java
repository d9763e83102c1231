package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Indicates that the Http session of the user is already invalidated.
 */
public abstract class SessionTimeOutException extends LoginException
{
    /**
     * Creates a SessionTimeOutException class based on another exception.
     *
     * @param exception the exception that occurred on lower layers
     */
    public SessionTimeOutException(Throwable exception)
    {
        // This class is abstract; doLogin throws SessionTimeOutExceptionImpl with the cause of the
        // portal's timeout exception.
        super(exception);
    }
}
