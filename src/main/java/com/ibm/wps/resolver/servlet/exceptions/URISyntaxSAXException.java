/*
 * SAX counterpart of the URI wrapper. The one-argument constructor sets the status to 400 Bad
 * Request, and the other takes any status. The three accessors forward to the wrapped
 * URISyntaxException.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;

import java.net.URISyntaxException;

import javax.servlet.http.HttpServletResponse;

/**
 * SAX Exception wrapper for a URISyntaxException
 */
public class URISyntaxSAXException extends LocalizedSAXException {
    private static int SC_DEFAULT = HttpServletResponse.SC_BAD_REQUEST;
    private static final long serialVersionUID = 700L;
    private final URISyntaxException cause;

    public URISyntaxSAXException(final URISyntaxException cause) {
        // Here the status is passed before the cause and the cause is given only once, unlike the
        // two-constructor SAX wrappers for model, Puma and serialization errors.
        super(SC_DEFAULT, cause);
        this.cause = cause;
    }

    public URISyntaxSAXException(final URISyntaxException cause, int status) {
        super(status, cause);
        this.cause = cause;
    }

    /**
     * Returns -1 when the wrapped exception knows no error position.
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

    @Override
    public URISyntaxException getCause() {
        return this.cause;
    }

}
