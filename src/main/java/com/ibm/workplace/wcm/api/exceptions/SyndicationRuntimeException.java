package com.ibm.workplace.wcm.api.exceptions;

/**
 * Unchecked exception of the WCM API: syndication runtime.
 */
public class SyndicationRuntimeException extends WCMRuntimeException {

    public SyndicationRuntimeException() {
        super();
    }

    public SyndicationRuntimeException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected SyndicationRuntimeException(Throwable cause) {
        super(cause);
    }

    public SyndicationRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
