package com.ibm.workplace.wcm.services.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * An item could not be deleted from the content repository; the errors say why.
 */
public class RepositoryDeletionException extends Exception {

    private final List errors = new ArrayList();

    public RepositoryDeletionException(String message, List errors) {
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

    public RepositoryDeletionException(String message) {
        super(message);
    }

    public RepositoryDeletionException(String message, Throwable cause) {
        super(message, cause);
    }
}
