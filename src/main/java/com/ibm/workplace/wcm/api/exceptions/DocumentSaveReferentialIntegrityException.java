package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document save referential integrity.
 */
public class DocumentSaveReferentialIntegrityException extends DocumentSaveException {

    public DocumentSaveReferentialIntegrityException() {
        super();
    }

    public DocumentSaveReferentialIntegrityException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentSaveReferentialIntegrityException(Throwable cause) {
        super(cause);
    }

    public DocumentSaveReferentialIntegrityException(String message, Throwable cause) {
        super(message, cause);
    }
}
