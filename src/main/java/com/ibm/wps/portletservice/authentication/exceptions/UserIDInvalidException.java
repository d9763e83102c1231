package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Indicates that the <b><i>user id is invalid</i></b>, possibly because of
 * security constraints.
 */
public class UserIDInvalidException extends AuthenticationException
{
    /**
     * Creates a UserIDInvalidException class based on another exception.
     *
     * @param exception - the Throwable that occurred on lower layers
     */
    public UserIDInvalidException(Throwable exception)
    {
        // doLogin throws this for an invalid user id, wrapping the cause of the portal's
        // exception.
        super(exception);
    }
}
