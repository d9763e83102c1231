/*
 * Abstract base for encoding failures. It keeps the plain ActionID that could not be encoded, next
 * to the handler stored by the parent. The second constructor also chains the underlying exception
 * as the cause.
 */
package com.ibm.wps.security.exceptions;

import com.ibm.wps.security.ActionIDSecurityHandler;

/**
 * Base exception for exceptions that can occur in the encoding of the
 * actionid.
 */
public abstract class CannotEncodeActionIDException extends ActionIDSecurityHandlerException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Final; it holds whatever ActionID the caller passed, including null.
     */
    protected final String actionID;

    public CannotEncodeActionIDException(ActionIDSecurityHandler handler, String actionID) {
        super(handler);
        this.actionID = actionID;
    }

    /**
     * The exception is handed to the parent, which passes it to Exception as the cause.
     */
    public CannotEncodeActionIDException(ActionIDSecurityHandler handler, String actionID, Exception exception) {
        super(handler, exception);
        this.actionID = actionID;
    }

}
