package com.ibm.workplace.wcm.services.repository;

import java.util.ArrayList;
import java.util.List;

/**
 * A change would break the references between repository items; the errors name the references.
 */
public class ReferentialIntegrityException extends Exception {

    private final List errors = new ArrayList();

    public ReferentialIntegrityException(String message, List errors) {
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

    public ReferentialIntegrityException(String message) {
        super(message);
    }

    public ReferentialIntegrityException(String message, Throwable cause) {
        super(message, cause);
    }
}
