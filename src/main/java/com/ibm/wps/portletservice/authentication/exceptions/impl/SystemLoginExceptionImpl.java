package com.ibm.wps.portletservice.authentication.exceptions.impl;

import com.ibm.wps.portletservice.authentication.exceptions.SystemLoginException;

/**
 * Default implementation of a system login exception to wrap exceptions during
 * portlet login.
 */
public class SystemLoginExceptionImpl extends SystemLoginException
{
    /**
     * Creates a system login exception, based on the given Throwable.
     *
     * @param throwable the Throwable to wrap in this exception
     */
    public SystemLoginExceptionImpl(Throwable throwable)
    {
        // Unlike the other wrappers, doLogin passes the whole portal exception here rather than
        // its cause.
        super(throwable);
    }
}
