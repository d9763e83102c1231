/*
 * Abstract state exception that keeps the servlet request it was built from, so whoever catches it
 * can inspect that request through getRequest.
 */
package com.ibm.wps.state.storage.exceptions;

public abstract class HttpSessionNotAvailableException
    extends com.ibm.portal.state.exceptions.StateException
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, " +
        "5724-E76, 5724-E77, 5724-I29 " +
        "and 5655-Y16, " +
        "(C) Copyright Acme Software 2001, 2012 - "+
        "All Rights reserved. " +
        "US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with Acme Software.";

    private static final com.ibm.wps.logging.Logger LOGGER
        = com.ibm.wps.logging.LogManager.getLogManager()
                .getLogger (HttpSessionNotAvailableException.class);

    protected final javax.servlet.http.HttpServletRequest request;

    /**
     * Keeps the request reference as given, with no copy and no null check, so getRequest returns
     * the same object, or null.
     */
    public HttpSessionNotAvailableException(javax.servlet.http.HttpServletRequest request)
    {
        this.request = request;
    }

    public javax.servlet.http.HttpServletRequest getRequest()
    {
        return request;
    }
}
