package com.ibm.wps.portletservice.authentication.exceptions;

/**
 * Indicates a failed authentication request, for example because of a
 * failing authentication service.
 */
public abstract class AuthenticationFailedException extends AuthenticationException
{
    /**
     * Creates an AuthenticationFailedException class based on another
     * exception.
     *
     * @param exception the exception that occurred on lower layers
     */
    public AuthenticationFailedException(Throwable exception)
    {
        // This class is abstract, so doLogin throws AuthenticationFailedExceptionImpl, passing the
        // cause of the portal's authentication failure.
        super(exception);
    }
}
