package com.ibm.wps.pdm.exception;

/**
 * An exception is thrown when there is no default library set.
 * This class is part of the pdm portlets support
 */
public class PDMNoLibraryException extends Exception {
    /** Constructor for <code>PDMNoLibraryException</code>. */
    public PDMNoLibraryException() {
        // Without a message argument, getMessage() returns null.
        super();
    }

    /**
     * Constructs a new PDMNoLibraryException with the specified detail message
     * @param message Detail message
     */
    public PDMNoLibraryException(String message) {
        super(message);
    }
}
