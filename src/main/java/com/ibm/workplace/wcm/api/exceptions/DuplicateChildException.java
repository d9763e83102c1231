package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: duplicate child.
 */
public class DuplicateChildException extends WCMException {

    public DuplicateChildException() {
        super();
    }

    public DuplicateChildException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DuplicateChildException(Throwable cause) {
        super(cause);
    }

    public DuplicateChildException(String message, Throwable cause) {
        super(message, cause);
    }
}
