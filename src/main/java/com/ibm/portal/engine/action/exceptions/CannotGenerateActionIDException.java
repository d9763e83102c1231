package com.ibm.portal.engine.action.exceptions;

import com.ibm.portal.engine.action.ActionProtectionService;

/**
 * Thrown when an action protection service cannot generate an action ID.
 */
public class CannotGenerateActionIDException extends Exception {

    private static final long serialVersionUID = 1L;

    public CannotGenerateActionIDException(final ActionProtectionService service, final Throwable cause) {
        super("Cannot generate an action ID with " + service, cause);
    }
}
