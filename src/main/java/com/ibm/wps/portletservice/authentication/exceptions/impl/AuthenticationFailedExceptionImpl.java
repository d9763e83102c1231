package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.AuthenticationFailedException;

/**
 * Default authentication exception implementation to wrap authentication
 * related exceptions during portlet login.
 */
public class AuthenticationFailedExceptionImpl extends AuthenticationFailedException
{
    /**
     * Creates an authentication failed exception, based on the given Throwable.
     *
     * @param throwable the Throwable to wrap in this exception
     */
    public AuthenticationFailedExceptionImpl(Throwable throwable)
    {
        // A concrete type is needed because AuthenticationFailedException is abstract. A
        // WpsException cause supplies the localized title and description.
        super(throwable);
    }
}
