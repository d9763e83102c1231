package com.ibm.workplace.wcm.services.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * An item could not be stored in the content repository; the errors say why.
 */
public class RepositoryStorageException extends Exception {

    private final List errors = new ArrayList();

    public RepositoryStorageException(String message, List errors) {
        super(message);
        if (errors != null)
            this.errors.addAll(errors);
    }

    /**
     * The messages of the single failures, empty when there are none.
     */
    public List getErrors() {
        return errors;
    }

    public RepositoryStorageException(String message) {
        super(message);
    }

    public RepositoryStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
