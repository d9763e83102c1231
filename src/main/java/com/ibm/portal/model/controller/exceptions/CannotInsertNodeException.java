package com.ibm.portal.model.controller.exceptions;

import com.ibm.portal.ModelException;

/**
 * Thrown when a node cannot be inserted into a model.
 */
public class CannotInsertNodeException extends ModelException {

    private static final long serialVersionUID = 1L;

    public CannotInsertNodeException() {
        super();
    }

    public CannotInsertNodeException(Throwable cause) {
        super(cause);
    }
}
