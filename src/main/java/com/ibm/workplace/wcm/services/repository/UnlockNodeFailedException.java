package com.ibm.workplace.wcm.services.repository;

/**
 * A repository node could not be unlocked.
 */
public class UnlockNodeFailedException extends Exception {

    public UnlockNodeFailedException(String message) {
        super(message);
    }

    public UnlockNodeFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
