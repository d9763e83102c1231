package com.ibm.wps.auth.sua.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * A failure of the step-up authentication's administration: reading or setting the
 * authentication levels of resources.
 */
public abstract class SUAAdminException extends SecurityException {

    private static final long serialVersionUID = 1L;

    protected SUAAdminException(Throwable cause) {
        super(cause);
    }
}
