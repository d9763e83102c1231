package com.ibm.portal.model.controller.exceptions;

import com.ibm.portal.ModelException;

/**
 * Thrown when the changes of a controller cannot be committed.
 */
public class CannotCommitException extends ModelException {

    private static final long serialVersionUID = 1L;

    public CannotCommitException() {
        super();
    }

    public CannotCommitException(Throwable cause) {
        super(cause);
    }
}
