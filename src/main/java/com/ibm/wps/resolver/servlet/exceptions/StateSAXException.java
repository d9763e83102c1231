/*
 * Wraps any StateException in a localized SAXException. It passes the exception to the base
 * constructor twice and returns it unchanged, with its state type, from getCause.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.state.exceptions.StateException;

/**
 * State SAX Exception wrapper for a StateException
 */
public class StateSAXException extends LocalizedSAXException {
    private static final long serialVersionUID = 1L;
    private final StateException cause;

    public StateSAXException(final StateException cause) {
        super(cause, cause);
        this.cause = cause;
    }

    @Override
    public StateException getCause() {
        return this.cause;
    }

}
