/*
 * A ModelException signalling that a controller could not create a node; it is built empty or
 * around the cause of the failure.
 */
package com.ibm.portal.model.controller.exceptions;

import com.ibm.portal.ModelException;

/**
 * Thrown when a controller cannot create a node.
 */
public class CannotInstantiateModifiableNodeException extends ModelException {

    private static final long serialVersionUID = 1L;

    public CannotInstantiateModifiableNodeException() {
        super();
    }

    public CannotInstantiateModifiableNodeException(Throwable cause) {
        super(cause);
    }
}
