package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: previous stage not enabled.
 */
public class PreviousStageNotEnabledException extends WCMException {

    public PreviousStageNotEnabledException() {
        super();
    }

    public PreviousStageNotEnabledException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected PreviousStageNotEnabledException(Throwable cause) {
        super(cause);
    }

    public PreviousStageNotEnabledException(String message, Throwable cause) {
        super(message, cause);
    }
}
