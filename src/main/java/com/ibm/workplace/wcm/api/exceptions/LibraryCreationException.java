package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: library creation.
 */
public class LibraryCreationException extends WCMException {

    public LibraryCreationException() {
        super();
    }

    public LibraryCreationException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected LibraryCreationException(Throwable cause) {
        super(cause);
    }

    public LibraryCreationException(String message, Throwable cause) {
        super(message, cause);
    }
}
