package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: no more workflow stages.
 */
public class NoMoreWorkflowStagesException extends WCMException {

    public NoMoreWorkflowStagesException() {
        super();
    }

    public NoMoreWorkflowStagesException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected NoMoreWorkflowStagesException(Throwable cause) {
        super(cause);
    }

    public NoMoreWorkflowStagesException(String message, Throwable cause) {
        super(message, cause);
    }
}
