package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: property retrieval.
 */
public class PropertyRetrievalException extends WCMException {

    public PropertyRetrievalException() {
        super();
    }

    public PropertyRetrievalException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected PropertyRetrievalException(Throwable cause) {
        super(cause);
    }

    public PropertyRetrievalException(String message, Throwable cause) {
        super(message, cause);
    }
}
