package com.ibm.wps.pdm.exception;

/**
 * An exception is thrown when the bad environment of PDM is encountered.
 * This class is part of the PDM portlets support
 */
public class PDMBadEnvironException extends Exception {
    /**
     * With this constructor, getMessage() returns null.
     */
    public PDMBadEnvironException() {
        super();
    }

    /**
     * Constructs a new PDMBadEnvironException with the specified detail message
     * @param message Detail message
     */
    public PDMBadEnvironException(String message) {
        super(message);
    }
}
