package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: duplicate component.
 */
public class DuplicateComponentException extends WCMException {

    public DuplicateComponentException() {
        super();
    }

    public DuplicateComponentException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DuplicateComponentException(Throwable cause) {
        super(cause);
    }

    public DuplicateComponentException(String message, Throwable cause) {
        super(message, cause);
    }
}
