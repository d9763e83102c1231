/*
 * Wraps a URISyntaxException as an IOException with status 400 Bad Request. It forwards getIndex,
 * getInput and getReason to the wrapped exception, so callers can report where the URI failed
 * without unwrapping it.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;

import java.net.URISyntaxException;

import javax.servlet.http.HttpServletResponse;

/**
 * IO Exception wrapper for URI errors.
 * 
 */
public final class URISyntaxIOException extends LocalizedIOException {
    /**
     * The only status this class ever hands to its base class, because the sole constructor uses
     * it.
     */
    private static int SC_DEFAULT = HttpServletResponse.SC_BAD_REQUEST;
    private static final long serialVersionUID =  1L;
    private final URISyntaxException cause;

    public URISyntaxIOException(final URISyntaxException cause) {
        super(SC_DEFAULT, cause);
        this.cause = cause;
    }

    @Override
    public URISyntaxException getCause() {
        return this.cause;
    }

    /**
     * Follows URISyntaxException: returns the error position within the input, or -1 when the
     * position is not known.
     */
    public int getIndex() {
        return this.cause.getIndex();
    }

    public String getInput() {
        return this.cause.getInput();
    }

    public String getReason() {
        return this.cause.getReason();

    }

}
