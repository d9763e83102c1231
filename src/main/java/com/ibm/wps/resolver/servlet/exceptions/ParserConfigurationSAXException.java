/*
 * Wraps a ParserConfigurationException in a localized SAXException for SAX callers. getCause
 * returns the original unchanged and keeps its concrete type.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;

import javax.xml.parsers.ParserConfigurationException;

/**
 * SAX Exception wrapper for a ParserConfigurationException
 */
public class ParserConfigurationSAXException extends LocalizedSAXException {
    private static final long serialVersionUID = 1L;
    private final ParserConfigurationException cause;

    public ParserConfigurationSAXException(final ParserConfigurationException cause) {
        // Unlike ModelSAXException and several other SAX wrappers here, this passes the cause to
        // the base constructor only once.
        super(cause);
        this.cause = cause;
    }

    @Override
    public ParserConfigurationException getCause() {
        return this.cause;
    }

}
