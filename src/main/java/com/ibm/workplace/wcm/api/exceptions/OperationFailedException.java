package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: operation failed.
 */
public class OperationFailedException extends WCMException {

    public OperationFailedException() {
        super();
    }

    public OperationFailedException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected OperationFailedException(Throwable cause) {
        super(cause);
    }

    public OperationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
