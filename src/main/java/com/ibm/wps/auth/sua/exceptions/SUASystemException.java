package com.ibm.wps.auth.sua.exceptions;

/**
 * A system failure below the step-up authentication's administration, such as the data store.
 */
public abstract class SUASystemException extends SUAAdminException {

    private static final long serialVersionUID = 1L;

    protected SUASystemException(Throwable cause) {
        super(cause);
    }
}
