/*
 * Works in the reverse direction for transformation code: a SAXException is wrapped in a localized
 * TransformerException, and getCause returns it with its SAX type.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedTransformerException;

import org.xml.sax.SAXException;

/**
 * Transformer Exception wrapper for a SAXException
 */
public final class SAXTransformerException extends LocalizedTransformerException {
    private static final long serialVersionUID =  1L;
    /**
     * Set once in the constructor and read only by getCause.
     */
    private final SAXException cause;

    public SAXTransformerException(final SAXException cause) {
        super(cause);
        this.cause = cause;
    }

    @Override
    public SAXException getCause() {
        return this.cause;
    }

}
