package com.ibm.workplace.wcm.services.repository;

/**
 * A call to the content repository failed.
 */
public class RepositoryException extends Exception {

    public RepositoryException(String message) {
        super(message);
    }

    public RepositoryException(String message, Throwable cause) {
        super(message, cause);
    }
}
