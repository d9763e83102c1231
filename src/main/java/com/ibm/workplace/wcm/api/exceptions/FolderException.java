package com.ibm.workplace.wcm.api.exceptions;

/**
 * Checked exception of the WCM API: folder.
 */
public class FolderException extends WCMException {

    public FolderException() {
        super();
    }

    public FolderException(String message) {
        super(message);
    }

    /**
     * With no message, the text comes from the cause alone.
     */
    protected FolderException(Throwable cause) {
        super(cause);
    }

    public FolderException(String message, Throwable cause) {
        super(message, cause);
    }
}
