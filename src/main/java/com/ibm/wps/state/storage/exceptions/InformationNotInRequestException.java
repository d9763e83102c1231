/*
 * Abstract state exception that stores the servlet request passed to its constructor and returns
 * it from getRequest, so a handler can look at the request involved.
 */
package com.ibm.wps.state.storage.exceptions;

public abstract class InformationNotInRequestException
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
                .getLogger (InformationNotInRequestException.class);

    protected final javax.servlet.http.HttpServletRequest iRequest;

    /**
     * Holds the reference as given, with no null check, so getRequest returns exactly the object
     * passed here, or null.
     */
    public InformationNotInRequestException(javax.servlet.http.HttpServletRequest request)
    {
        iRequest = request;
    }

    public javax.servlet.http.HttpServletRequest getRequest()
    {
        return iRequest;
    }
}
