/*
 * Wraps a PumaException in a localized SAXException. The second constructor adds a status code,
 * named sc, which the base class receives between two copies of the exception.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedSAXException;
import com.ibm.portal.um.exceptions.PumaException;

/**
 * SAX Exception wrapper for a PumaException
 * 
 */
public class PumaSAXException extends LocalizedSAXException {
    private final PumaException pumaException;
    private static final long serialVersionUID = 1L;

    public PumaSAXException(final PumaException pumaException) {
        super(pumaException, pumaException);
        this.pumaException = pumaException;
    }

    public PumaSAXException(final PumaException pumaException, int sc) {
        // This uses the same argument order as ModelSAXException: the exception, then the status,
        // then the exception again.
        super(pumaException, sc, pumaException);
        this.pumaException = pumaException;
    }

    public PumaException getPumaException() {
        return this.pumaException;
    }

    @Override
    public PumaException getCause() {
        return this.pumaException;
    }

}
