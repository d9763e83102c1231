package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: document retrieval.
 */
public class DocumentRetrievalException extends WCMException {

    public DocumentRetrievalException() {
        super();
    }

    public DocumentRetrievalException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DocumentRetrievalException(Throwable cause) {
        super(cause);
    }

    public DocumentRetrievalException(String message, Throwable cause) {
        super(message, cause);
    }
}
