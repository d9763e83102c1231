/*
 * Turns a ResolutionException into an IOException so that resolution failures can pass through
 * IO-based signatures. The original is kept in a final field and returned by both getCause and
 * getResolutionException.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.resolver.exceptions.ResolutionException;

/**
 * IO Exception wrapper for a ResolutionException
 * 
 */
public class ResolutionIOException extends LocalizedIOException {
    private static final long serialVersionUID = 1L;
    private final ResolutionException resolutionEx;

    public ResolutionIOException(final ResolutionException resolutionEx) {
        // No status is given here; only the cause reaches the base class.
        super(resolutionEx);
        this.resolutionEx = resolutionEx;
    }

    @Override
    public ResolutionException getCause() {
        return this.resolutionEx;
    }

    public ResolutionException getResolutionException() {
        return this.resolutionEx;
    }

}
