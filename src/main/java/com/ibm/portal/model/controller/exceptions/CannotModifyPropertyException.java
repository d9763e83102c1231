package com.ibm.portal.model.controller.exceptions;

import com.ibm.portal.ModelException;

/**
 * Thrown when a property of a modifiable node cannot be set.
 */
public class CannotModifyPropertyException extends ModelException {

    private static final long serialVersionUID = 1L;

    public CannotModifyPropertyException() {
        super();
    }

    public CannotModifyPropertyException(Throwable cause) {
        super(cause);
    }
}
