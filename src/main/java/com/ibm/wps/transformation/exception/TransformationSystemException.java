package com.ibm.wps.transformation.exception;

/**
 * Thrown when the transformation system itself fails (it is not set up, or its store cannot be
 * reached), as opposed to a transformation that cannot be done.
 */
public class TransformationSystemException extends Exception {

    private static final long serialVersionUID = 1L;

    public TransformationSystemException(String message) {
        super(message);
    }

    public TransformationSystemException(Throwable cause) {
        super(cause);
    }
}
