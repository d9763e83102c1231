package com.ibm.portal.engine.action.exceptions;

/**
 * Thrown when no action protection service can be provided for a request.
 */
public class ActionProtectionServiceNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;

    public ActionProtectionServiceNotAvailableException(final String message) {
        super(message);
    }

    public ActionProtectionServiceNotAvailableException(final Throwable cause) {
        super(cause);
    }
}
