package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.PasswordInvalidException;

/**
 * Default implementation of an invalid password exception.
 */
public class PasswordInvalidExceptionImpl extends PasswordInvalidException
{
    /**
     * Creates an invalid password exception, based on the given Throwable.
     *
     * @param throwable the Throwable to wrap in this exception
     */
    public PasswordInvalidExceptionImpl(Throwable throwable)
    {
        // doLogin passes the portal exception's cause, not the exception itself, so the cause may
        // be null.
        super(throwable);
    }
}
