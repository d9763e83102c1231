package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document creation.
 */
public class DocumentCreationException extends WCMException {

    public DocumentCreationException() {
        super();
    }

    public DocumentCreationException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentCreationException(Throwable cause) {
        super(cause);
    }

    public DocumentCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
