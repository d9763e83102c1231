package com.ibm.workplace.wcm.api.exceptions;

/**
 * Unchecked exception of the WCM API: wcm illegal state.
 */
public class WCMIllegalStateException extends WCMRuntimeException {

    public WCMIllegalStateException() {
        super();
    }

    public WCMIllegalStateException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected WCMIllegalStateException(Throwable cause) {
        super(cause);
    }

    public WCMIllegalStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
