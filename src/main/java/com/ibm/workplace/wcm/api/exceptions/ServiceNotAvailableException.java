package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: service not available.
 */
public class ServiceNotAvailableException extends WCMException {

    public ServiceNotAvailableException() {
        super();
    }

    public ServiceNotAvailableException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected ServiceNotAvailableException(Throwable cause) {
        super(cause);
    }

    public ServiceNotAvailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
