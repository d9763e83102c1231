package com.ibm.sdcommons.net.impl;

/**
 * Data could not be read from or written to the wire format.
 */
public class DataMarshallException extends NetKitException {

    private static final long serialVersionUID = 1L;

    public DataMarshallException(String message) {
        super(message);
    }

    public DataMarshallException(String message, Throwable cause) {
        super(message, cause);
    }
}
