/*
 * A ModelException signalling that deleting a node failed, built either empty or around the cause
 * that made the deletion fail.
 */
package com.ibm.portal.model.controller.exceptions;

import com.ibm.portal.ModelException;

/**
 * Thrown when a node cannot be deleted.
 */
public class CannotDeleteNodeException extends ModelException {

    private static final long serialVersionUID = 1L;

    public CannotDeleteNodeException() {
        super();
    }

    public CannotDeleteNodeException(Throwable cause) {
        super(cause);
    }
}
