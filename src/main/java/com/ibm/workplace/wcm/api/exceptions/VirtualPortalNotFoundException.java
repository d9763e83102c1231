package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: virtual portal not found.
 */
public class VirtualPortalNotFoundException extends WCMException {

    public VirtualPortalNotFoundException() {
        super();
    }

    public VirtualPortalNotFoundException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected VirtualPortalNotFoundException(Throwable cause) {
        super(cause);
    }

    public VirtualPortalNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
