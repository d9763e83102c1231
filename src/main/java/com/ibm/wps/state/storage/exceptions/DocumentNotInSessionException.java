/*
 * Abstract state exception that records a session key and the HttpSession it refers to, and hands
 * both back through getters to whoever catches it.
 */
package com.ibm.wps.state.storage.exceptions;

public abstract class DocumentNotInSessionException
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
                .getLogger (DocumentNotInSessionException.class);

    protected final String sessionKey;
    protected final javax.servlet.http.HttpSession session;

    /**
     * Stores both values exactly as passed, with no null checks, so either getter may return null
     * if the caller passed null.
     */
    public DocumentNotInSessionException(String key, javax.servlet.http.HttpSession session)
    {
        this.session = session;
        this.sessionKey = key;
    }

    public javax.servlet.http.HttpSession getSession()
    {
        return session;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }
}
