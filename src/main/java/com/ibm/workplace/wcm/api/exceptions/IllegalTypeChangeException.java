package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: illegal type change.
 */
public class IllegalTypeChangeException extends WCMException {

    public IllegalTypeChangeException() {
        super();
    }

    public IllegalTypeChangeException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected IllegalTypeChangeException(Throwable cause) {
        super(cause);
    }

    public IllegalTypeChangeException(String message, Throwable cause) {
        super(message, cause);
    }
}
