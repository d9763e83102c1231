package com.ibm.sdcommons.net.impl;

/**
 * An internal error of the network kit, such as a missing standard encoding: not a fault of the
 * peer or of the caller's data.
 */
public class InternalException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public InternalException(String message) {
        super(message);
    }

    public InternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
