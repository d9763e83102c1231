/*
 * Wraps a TransformerException as an IOException and also implements LocalizedStatus. The three
 * location accessors forward straight to the wrapped exception, so callers get its source position
 * without unwrapping it.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.LocalizedStatus;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;

import javax.xml.transform.SourceLocator;
import javax.xml.transform.TransformerException;

/**
 * IO Exception wrapper for a TransformerException
 * 
 */
public final class TransformerIOException extends LocalizedIOException implements LocalizedStatus {
    private final TransformerException cause;
    private static final long serialVersionUID = 615L;

    public TransformerIOException(final TransformerException cause) {
        super(cause);
        this.cause = cause;
    }

    @Override
    public TransformerException getCause() {
        return this.cause;
    }

    /**
     * Each of these accessors calls the wrapped exception directly, so each needs the constructor
     * to have received a non-null cause.
     */
    public String getLocationAsString() {
        return this.cause.getLocationAsString();
    }

    public SourceLocator getLocator() {
        return this.cause.getLocator();
    }

    /**
     * Returns the cause's message with its location appended when one is known, formatted as
     * TransformerException formats it.
     */
    public String getMessageAndLocation() {
        return this.cause.getMessageAndLocation();
    }

}
