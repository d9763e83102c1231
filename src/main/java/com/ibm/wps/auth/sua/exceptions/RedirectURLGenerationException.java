package com.ibm.wps.auth.sua.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * The URL that a step-up authentication handler redirects the user to could not be built.
 */
public abstract class RedirectURLGenerationException extends SecurityException {

    private static final long serialVersionUID = 1L;

    protected RedirectURLGenerationException(Throwable cause) {
        super(cause);
    }
}
