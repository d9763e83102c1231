/*
 * Wraps a SerializationException as an IOException and always gives the base class HTTP 404 Not
 * Found as its status. No constructor accepts any other status.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.portal.serialize.SerializationException;

import javax.servlet.http.HttpServletResponse;

/**
 * IO Exception wrapper for a SerializationException
 */
public final class SerializationIOException extends LocalizedIOException {
    /**
     * Static but not final; it is read on each construction, and this class never reassigns it.
     */
    private static int SC_DEFAULT = HttpServletResponse.SC_NOT_FOUND;
    private static final long serialVersionUID = 1L;
    private final SerializationException cause;

    public SerializationIOException(final SerializationException cause) {
        super(SC_DEFAULT, cause);
        this.cause = cause;
    }

    @Override
    public SerializationException getCause() {
        return this.cause;
    }

}
