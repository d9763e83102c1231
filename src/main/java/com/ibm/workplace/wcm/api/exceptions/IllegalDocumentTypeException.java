package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: illegal document type.
 */
public class IllegalDocumentTypeException extends WCMException {

    public IllegalDocumentTypeException() {
        super();
    }

    public IllegalDocumentTypeException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected IllegalDocumentTypeException(Throwable cause) {
        super(cause);
    }

    public IllegalDocumentTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
