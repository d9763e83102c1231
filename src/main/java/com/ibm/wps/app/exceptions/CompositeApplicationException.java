package com.ibm.wps.app.exceptions;

/**
 * Thrown when a composite application, its catalog or its stored copy cannot be read or written.
 */
public class CompositeApplicationException extends Exception {

    private static final long serialVersionUID = 1L;

    public CompositeApplicationException(Throwable cause) {
        super(cause);
    }

    public CompositeApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
