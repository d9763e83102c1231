package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: duplicate mapping.
 */
public class DuplicateMappingException extends WCMException {

    public DuplicateMappingException() {
        super();
    }

    public DuplicateMappingException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected DuplicateMappingException(Throwable cause) {
        super(cause);
    }

    public DuplicateMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
