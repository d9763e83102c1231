/*
 * Wraps a ModelException so it can be thrown where a SAXException is expected, and returns the
 * original from getCause with its own type. The second constructor also hands an explicit status
 * to the localized base class.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.exceptions.LocalizedSAXException;

/**
 * SAX Exception wrapper for a ModelException
 */
public class ModelSAXException extends LocalizedSAXException {
    /**
     * Final and assigned in both constructors, so getModelException and getCause always return the
     * same instance.
     */
    private final ModelException modelException;
    private static final long serialVersionUID = 700L;

    public ModelSAXException(final ModelException modelException) {
        // The wrapped exception is passed to the base constructor twice.
        super(modelException, modelException);
        this.modelException = modelException;
    }

    public ModelSAXException(final ModelException modelException, final int status) {
        super(modelException, status, modelException);
        this.modelException = modelException;

    }

    public ModelException getModelException() {
        return this.modelException;
    }

    @Override
    public ModelException getCause() {
        return this.modelException;
    }

}
