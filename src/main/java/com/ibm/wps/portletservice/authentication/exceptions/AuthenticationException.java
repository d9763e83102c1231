package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Superclass of all exceptions that occur when handling the authentication
 * request.
 * <p>
 * The general layout of this exception hierarchy is as follows:
 * <ul>
 *   <li>AuthenticationFailedException</li>
 *   <li>PasswordInvalidException</li>
 *   <li>UserIDInvalidException</li>
 * </ul>
 */
public abstract class AuthenticationException extends LoginException
{
    /**
     * Creates an AuthenticationException class based on another exception.
     *
     * @param exception the exception that occurred on lower layers
     */
    protected AuthenticationException(Throwable exception)
    {
        // The cause is handed to LoginException, which keeps it as the wrapped portal exception
        // only when it is a WpsException.
        super(exception);
    }
}
