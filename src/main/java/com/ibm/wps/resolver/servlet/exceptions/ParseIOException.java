/*
 * Wraps a javamail ParseException as an IOException through the MessagingIOException base. The
 * original is exposed both as the typed cause and through getParseException.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import javax.mail.internet.ParseException;

/**
 * IO Exception wrapper for a Parse exception from the javamail library
 */
public class ParseIOException extends MessagingIOException {

    private static final long serialVersionUID = 1L;
    private final ParseException parseException;

    public ParseIOException(final ParseException p) {
        super(p);
        this.parseException = p;
    }

    /**
     * The narrowed return type gives callers the ParseException without a cast.
     */
    @Override
    public ParseException getCause() {
        return this.parseException;
    }

    public ParseException getParseException() {
        return this.parseException;
    }
}
