package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.PumaSystemException;

/**
 * <p>
 * Implementation of Puma SystemExeption
 * </p>
 *
 * @see com.ibm.portal.um.exceptions.PumaSystemException
 *
 */
public class PumaSystemExceptionImpl extends PumaSystemException {

    /**
     * <p>
     * Create a new <code>PumaSystemExceptionImpl</code> instance.
     * </p>
     *
     * @param cause
     *            the cause
     */
    public PumaSystemExceptionImpl(final Throwable cause) {
        // Only wraps the cause; all behaviour comes from PumaSystemException.
        super(cause);
    }
}
