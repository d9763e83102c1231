package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: maximum project items reached.
 */
public class MaximumProjectItemsReachedException extends WCMException {

    public MaximumProjectItemsReachedException() {
        super();
    }

    public MaximumProjectItemsReachedException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected MaximumProjectItemsReachedException(Throwable cause) {
        super(cause);
    }

    public MaximumProjectItemsReachedException(String message, Throwable cause) {
        super(message, cause);
    }
}
