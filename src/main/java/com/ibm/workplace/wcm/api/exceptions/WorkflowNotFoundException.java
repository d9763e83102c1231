package com.ibm.workplace.wcm.api.exceptions;

/**
 * <p>
 * Signals that the object identified in the WorkflowKey or WorkflowStageKey
 * could not be located in the repository.
 * 
 */
public class WorkflowNotFoundException extends
                                      WCMException {
    
    public WorkflowNotFoundException() {
        super();
    }
    
    public WorkflowNotFoundException(String msg) {
        super(msg);
    }
    
    /**
     * Protected, like the other cause-only constructors. getMessage then returns just the cause's
     * message, or an empty string.
     */
    protected WorkflowNotFoundException(Throwable cause) {
        super(cause);
    }
    
    public WorkflowNotFoundException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
