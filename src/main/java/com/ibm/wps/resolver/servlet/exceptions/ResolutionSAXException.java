/*
 * Wraps a ResolutionException in a localized SAXException. It passes the exception to the base
 * constructor twice and stores it, so getCause returns the typed original.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.resolver.exceptions.ResolutionException;

/**
 * SAX Exception wrapper for a ResolutionException
 */
public class ResolutionSAXException extends LocalizedSAXException {
    private static final long serialVersionUID = 1L;
    /**
     * This field is separate from Throwable's own private cause field, and the getCause override
     * reads only this one.
     */
    private final ResolutionException cause;

    public ResolutionSAXException(final ResolutionException resolutionEx) {
        super(resolutionEx, resolutionEx);
        this.cause = resolutionEx;
    }

    @Override
    public ResolutionException getCause() {
        return this.cause;
    }

}
