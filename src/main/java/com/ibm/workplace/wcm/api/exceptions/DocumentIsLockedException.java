package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document is locked.
 */
public class DocumentIsLockedException extends WCMException {

    public DocumentIsLockedException() {
        super();
    }

    public DocumentIsLockedException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentIsLockedException(Throwable cause) {
        super(cause);
    }

    public DocumentIsLockedException(String message, Throwable cause) {
        super(message, cause);
    }
}
