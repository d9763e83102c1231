package com.ibm.workplace.wcm.services.repository;

/**
 * An item with the same path already exists in the content repository.
 */
public class DuplicatePathException extends Exception {

    public DuplicatePathException(String message) {
        super(message);
    }

    public DuplicatePathException(String message, Throwable cause) {
        super(message, cause);
    }
}
