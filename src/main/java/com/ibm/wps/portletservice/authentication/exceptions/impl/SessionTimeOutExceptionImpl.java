package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.SessionTimeOutException;

/**
 * Default implementation of a session time out exception.
 */
public class SessionTimeOutExceptionImpl extends SessionTimeOutException
{
    /**
     * Creates a session timeout exception, based on the given Throwable.
     *
     * @param throwable the Throwable to wrap in this exception
     */
    public SessionTimeOutExceptionImpl(Throwable throwable)
    {
        // This receives the cause of the portal timeout exception. A null or non-WpsException
        // cause gives no localized texts.
        super(throwable);
    }
}
