package com.ibm.wps.um.exceptions.impl;

import com.ibm.portal.um.exceptions.InvalidMemberIdentifierException;

/**
 * Implementation of the Invalid Member Identifier Exception
 * </p>
 *  
 * @see com.ibm.portal.um.exceptions.InvalidMemberIdentifierException
 *  
 * 
 */
public class InvalidMemberIdentifierExceptionImpl extends
                InvalidMemberIdentifierException {

    /**
     * Creates a new <code>InvalidMemberIdentifierExceptionImpl</code>
     * instance.
     * 
     * @param cause the cause of this exception
     */
    public InvalidMemberIdentifierExceptionImpl(final Throwable cause) {
        // Only wraps the cause; all behaviour comes from InvalidMemberIdentifierException.
        super(cause);
    }
}
