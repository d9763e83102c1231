package com.ibm.workplace.wcm.api.exceptions;

/**
 * This exception represents a class of problems related to a Project resource in
 * the Portal's Web Content Management componentry.
 * 
 */
public class ProjectException extends
                              WCMException {
    
    public ProjectException() {
        super();
    }
    
    public ProjectException(String msg) {
        super(msg);
    }
    
    /**
     * With no message, getMessage returns the cause's message alone, or an empty string if the
     * cause has none.
     */
    protected ProjectException(Throwable cause) {
        super(cause);
    }
    
    public ProjectException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
