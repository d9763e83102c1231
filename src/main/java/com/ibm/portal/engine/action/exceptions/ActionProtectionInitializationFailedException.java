package com.ibm.portal.engine.action.exceptions;

/**
 * Thrown when the action protection of a request cannot be set up.
 */
public class ActionProtectionInitializationFailedException extends Exception {

    private static final long serialVersionUID = 1L;

    public ActionProtectionInitializationFailedException(final Throwable cause) {
        super(cause);
    }
}
