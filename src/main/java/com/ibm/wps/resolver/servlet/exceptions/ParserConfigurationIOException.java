/*
 * Carries a ParserConfigurationException out of code that may only throw IOException. The stored
 * field lets getCause return the specific type instead of Throwable.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;

import javax.xml.parsers.ParserConfigurationException;

/**
 * IO Exception wrapper for a ParserConfigurationException
 */
public class ParserConfigurationIOException extends LocalizedIOException {
    private final ParserConfigurationException cause;

    public ParserConfigurationIOException(ParserConfigurationException cause) {
        // Only the cause is handed to the base class, and no status is supplied here.
        super(cause);
        this.cause = cause;
    }

    @Override
    public ParserConfigurationException getCause() {
        return this.cause;
    }

    private static final long serialVersionUID = 1L;
}
