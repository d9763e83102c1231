package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.UserIDInvalidException;

/**
 * Default implementation of an invalid user id exception.
 */
public class UserIDInvalidExceptionImpl extends UserIDInvalidException
{
    /**
     * Creates an invalid user id exception, based on the given Throwable.
     *
     * @param throwable - the Throwable to wrap in this exception
     */
    public UserIDInvalidExceptionImpl(Throwable throwable)
    {
        // Only a WpsException cause yields a title, description and locales; otherwise these stay
        // null or empty.
        super(throwable);
    }
}
