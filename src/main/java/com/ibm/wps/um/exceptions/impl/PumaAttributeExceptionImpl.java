package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.PumaAttributeException;

/**
 * <p>
 * Implementation of the PumaAttributeException.
 * </p>
 *
 * @see com.ibm.portal.um.exceptions.PumaAttributeException
 *
 */
public class PumaAttributeExceptionImpl extends PumaAttributeException {

    /**
     * <p>
     * Create a new <code>PumaAttributeExceptionImpl</code> instance.
     * </p>
     *
     * @param cause
     *            the cause
     */
    public PumaAttributeExceptionImpl(final Throwable cause) {
        // Only wraps the cause; all behaviour comes from PumaAttributeException.
        super(cause);
    }
}
