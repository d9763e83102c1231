package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: component not found.
 */
public class ComponentNotFoundException extends WCMException {

    public ComponentNotFoundException() {
        super();
    }

    public ComponentNotFoundException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected ComponentNotFoundException(Throwable cause) {
        super(cause);
    }

    public ComponentNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
