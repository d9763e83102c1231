package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: syndication not enabled.
 */
public class SyndicationNotEnabledException extends WCMException {

    public SyndicationNotEnabledException() {
        super();
    }

    public SyndicationNotEnabledException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected SyndicationNotEnabledException(Throwable cause) {
        super(cause);
    }

    public SyndicationNotEnabledException(String message, Throwable cause) {
        super(message, cause);
    }
}
