/*
 * Abstract base for decoding failures. It keeps the encoded ActionID that failed, next to the
 * handler stored by the parent. The second constructor also chains the underlying exception as the
 * cause.
 */
package com.ibm.wps.security.exceptions;

import com.ibm.wps.security.ActionIDSecurityHandler;

/**
 * Base exception for exceptions that can occur in the decoding ActionID's.
 */
public abstract class CannotDecodeActionIDException extends ActionIDSecurityHandlerException {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Holds the encodedActionID argument, the still-encoded input, not a decoded value.
     */
    protected final String actionID;

    public CannotDecodeActionIDException(ActionIDSecurityHandler handler, String encodedActionID) {
        super(handler);
        actionID = encodedActionID;
    }

    /**
     * The exception is handed to the parent, which passes it to Exception as the cause.
     */
    public CannotDecodeActionIDException(ActionIDSecurityHandler handler, String encodedActionID, Exception exception) {
        super(handler, exception);
        actionID = encodedActionID;
    }

}
