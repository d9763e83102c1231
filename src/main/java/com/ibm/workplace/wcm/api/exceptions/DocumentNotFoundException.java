package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document not found.
 */
public class DocumentNotFoundException extends WCMException {

    public DocumentNotFoundException() {
        super();
    }

    public DocumentNotFoundException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentNotFoundException(Throwable cause) {
        super(cause);
    }

    public DocumentNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
