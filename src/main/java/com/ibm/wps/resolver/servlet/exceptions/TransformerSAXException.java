/*
 * Wraps a TransformerException in a localized SAXException so that transformation errors can cross
 * SAX handler boundaries. The original is returned, with its type, from getCause.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;

import javax.xml.transform.TransformerException;

/**
 * SAX Exception wrapper for a TransformerException
 */
public final class TransformerSAXException extends LocalizedSAXException {
    private static final long serialVersionUID =  7L;
    private final TransformerException cause;

    public TransformerSAXException(final TransformerException cause) {
        // The cause is passed once, with no status.
        super(cause);
        this.cause = cause;
    }

    @Override
    public TransformerException getCause() {
        return this.cause;
    }

}
