package com.ibm.workplace.wcm.services.repository;

/**
 * The lock of a repository node could not be read.
 */
public class LockRetrievalException extends Exception {

    public LockRetrievalException(String message) {
        super(message);
    }

    public LockRetrievalException(String message, Throwable cause) {
        super(message, cause);
    }
}
