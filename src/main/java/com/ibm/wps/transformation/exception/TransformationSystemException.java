package com.ibm.wps.transformation.exception;

/**
 * Thrown when the transformation system itself fails (it is not set up, or its store cannot be
 * reached), as opposed to a transformation that cannot be done. It is a transformation exception:
 * the page launcher catches it before the general one, and passes it on where only that is caught.
 */
public abstract class TransformationSystemException extends TransformationException {

    private static final long serialVersionUID = 1L;

    protected TransformationSystemException(Throwable cause) {
        super(cause);
    }
}
