package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.SizeLimitExceedException;

/**
 * <p>
 *  Implementation of the SizeLimitExceedException
 * </p>
 *
 */
public class SizeLimitExceedExceptionImpl extends SizeLimitExceedException {

    /**
     * Creates a new <code>SizeLimitExceedExceptionImpl</code> instance.
     * 
     * @param cause the cause of this exception
     */
    public SizeLimitExceedExceptionImpl(final Throwable cause) {
        // Only wraps the cause; all behaviour comes from SizeLimitExceedException.
        super(cause);
    }

}
