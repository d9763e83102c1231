package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.MemberAlreadyExistsException;

/**
 * <p>
 * Implementation of the Member Already Exists Exception
 * </p>
 *
 * @see com.ibm.portal.um.exceptions.MemberAlreadyExistsException
 *
 */
public class MemberAlreadyExistsExceptionImpl extends
                MemberAlreadyExistsException {

    /**
     * <p>
     * Create a new <code>MemberAlreadyExistsExceptionImpl</code> instance.
     * </p>
     *
     * @param cause
     *            the cause
     */
    public MemberAlreadyExistsExceptionImpl(final Throwable cause) {
        // Only wraps the cause; all behaviour comes from MemberAlreadyExistsException.
        super(cause);
    }
}
