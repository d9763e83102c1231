package com.ibm.workplace.wcm.services.repository;

/**
 * The access rights of a repository item could not be read or changed.
 */
public class RepositoryPermissionsException extends Exception {

    public RepositoryPermissionsException(String message) {
        super(message);
    }

    public RepositoryPermissionsException(String message, Throwable cause) {
        super(message, cause);
    }
}
