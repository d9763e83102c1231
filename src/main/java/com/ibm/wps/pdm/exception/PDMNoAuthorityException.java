package com.ibm.wps.pdm.exception;

/**
 * An exception is thrown when the current subject has no authority to
 * connect to the library.
 * This class is part of the PDM portlets support
 */
public class PDMNoAuthorityException extends Exception {
    /** Constructor for <code>PDMNoAuthorityException</code>. */
    public PDMNoAuthorityException() {
        // Without a message argument, getMessage() returns null.
        super();
    }

    /**
     * Constructs a new PDMNoAuthorityException with the specified detail message
     * @param message Detail message
     */
    public PDMNoAuthorityException(String message) {
        super(message);
    }
}
