package com.ibm.portal.auth.extensions.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * Thrown when the security context of a request (who is logged in) cannot be determined.
 */
public class SecurityContextNotRetrievableException extends SecurityException {

    private static final long serialVersionUID = 1L;

    public SecurityContextNotRetrievableException() {
        super();
    }

    public SecurityContextNotRetrievableException(final Throwable cause) {
        super(cause);
    }
}
