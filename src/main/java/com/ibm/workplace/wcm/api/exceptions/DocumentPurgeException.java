package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document purge.
 */
public class DocumentPurgeException extends WCMException {

    public DocumentPurgeException() {
        super();
    }

    public DocumentPurgeException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentPurgeException(Throwable cause) {
        super(cause);
    }

    public DocumentPurgeException(String message, Throwable cause) {
        super(message, cause);
    }
}
