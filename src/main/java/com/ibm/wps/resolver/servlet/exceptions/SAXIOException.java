/*
 * Wraps a SAXException as an IOException so that XML parsing errors can leave methods that only
 * declare IOException.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;

import org.xml.sax.SAXException;

/**
 * IO Exception wrapper for a SAXException
 */
public final class SAXIOException extends LocalizedIOException {
    private final SAXException saxException;
    private static final long serialVersionUID = 615L;

    public SAXIOException(final SAXException saxException) {
        super(saxException);
        this.saxException = saxException;
    }

    @Override
    public SAXException getCause() {
        return this.saxException;
    }

}
