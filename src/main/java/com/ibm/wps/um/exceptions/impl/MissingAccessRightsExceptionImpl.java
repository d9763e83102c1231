package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;

/**
 * <p> Implementation of the Missing Access Rights Exception
 * </p>
 *
 * @see com.ibm.portal.um.exceptions.PumaMissingAccessRightsException
 *
 */
public class MissingAccessRightsExceptionImpl extends
                PumaMissingAccessRightsException {

    /**
     * <p>
     * Create a new <code>MissingAccessRightsExceptionImpl</code> instance.
     * </p>
     *
     * @param cause
     *            the cause
     */
    public MissingAccessRightsExceptionImpl(final Throwable cause) {
        // The cause is passed unchanged to PumaMissingAccessRightsException, despite the shorter
        // class name.
        super(cause);
    }
}
