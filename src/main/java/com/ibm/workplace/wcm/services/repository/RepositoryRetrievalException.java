package com.ibm.workplace.wcm.services.repository;

/**
 * An item could not be read from the content repository.
 */
public class RepositoryRetrievalException extends Exception {

    public RepositoryRetrievalException(String message) {
        super(message);
    }

    public RepositoryRetrievalException(String message, Throwable cause) {
        super(message, cause);
    }
}
