package com.ibm.wps.te;

/**
 * Thrown when the transformation engine cannot create a transformation object (an association,
 * a transformation or its proxy).
 */
public class FactoryException extends Exception {

    private static final long serialVersionUID = 1L;

    public FactoryException(String message) {
        super(message);
    }

    public FactoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
