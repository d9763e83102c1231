package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: workflow.
 */
public class WorkflowException extends WCMException {

    public WorkflowException() {
        super();
    }

    public WorkflowException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected WorkflowException(Throwable cause) {
        super(cause);
    }

    public WorkflowException(String message, Throwable cause) {
        super(message, cause);
    }
}
