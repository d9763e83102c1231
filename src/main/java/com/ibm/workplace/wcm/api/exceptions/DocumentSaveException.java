package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document save.
 */
public class DocumentSaveException extends WCMException {

    public DocumentSaveException() {
        super();
    }

    public DocumentSaveException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentSaveException(Throwable cause) {
        super(cause);
    }

    public DocumentSaveException(String message, Throwable cause) {
        super(message, cause);
    }
}
