/*
 * Wraps a SerializationException for SAX callers. The one-argument constructor sets the status to
 * 404 Not Found, while the two-argument one lets the caller choose. Both pass the exception to the
 * base class on each side of the status.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.serialize.SerializationException;

import javax.servlet.http.HttpServletResponse;

/**
 * SAX Exception wrapper for a SerializationException
 */
public class SerializationSAXException extends LocalizedSAXException {
    private static int SC_DEFAULT = HttpServletResponse.SC_NOT_FOUND;
    private static final long serialVersionUID = 700L;
    private final SerializationException cause;

    public SerializationSAXException(final SerializationException cause) {
        super(cause, SC_DEFAULT, cause);
        this.cause = cause;
    }

    /**
     * For example, a status of 500 here is handed to the base class in place of the 404 default.
     */
    public SerializationSAXException(final SerializationException cause, final int status) {
        super(cause, status, cause);
        this.cause = cause;
    }

    @Override
    public SerializationException getCause() {
        return this.cause;
    }

}
