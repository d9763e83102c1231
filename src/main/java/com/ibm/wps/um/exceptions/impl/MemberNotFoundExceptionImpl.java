package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.MemberNotFoundException;

/**
 * <p>
 * Implementation of Member NotFound Exception
 * </p>
 *
 * @see com.ibm.portal.um.exceptions.MemberNotFoundException
 *
 */
public class MemberNotFoundExceptionImpl extends MemberNotFoundException {

    /**
     * <p>
     * Create a new <code>MemberNotFoundExceptionImpl</code> instance.
     * </p>
     *
     * @param cause
     *            the Cause
     */
    public MemberNotFoundExceptionImpl(final Throwable cause) {
        // Only wraps the cause; all behaviour comes from MemberNotFoundException.
        super(cause);
    }

}
