package com.ibm.workplace.wcm.services.repository;

/**
 * A repository node could not be locked.
 */
public class LockNodeFailedException extends Exception {

    public LockNodeFailedException(String message) {
        super(message);
    }

    public LockNodeFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
