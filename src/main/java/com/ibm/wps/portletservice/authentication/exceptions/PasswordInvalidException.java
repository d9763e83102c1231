package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Indicates that the <b><i>user's password is invalid</i></b>, possibly because
 * of security constraints.
 */
public class PasswordInvalidException extends AuthenticationException
{
    /**
     * Creates a PasswordInvalidException class based on another exception.
     *
     * @param exception the exception that occurred on lower layers
     */
    public PasswordInvalidException(Throwable exception)
    {
        // doLogin throws this when the portal login reports an invalid password, carrying that
        // exception's cause.
        super(exception);
    }
}
