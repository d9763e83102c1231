package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document id creation.
 */
public class DocumentIdCreationException extends WCMException {

    public DocumentIdCreationException() {
        super();
    }

    public DocumentIdCreationException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentIdCreationException(Throwable cause) {
        super(cause);
    }

    public DocumentIdCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
