package com.ibm.wps.security;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when no digest is held for a resource.
 */
public class MissingDigestException extends ResourceDigestException {

    private static final long serialVersionUID = 1L;

    public MissingDigestException(final MessageCode msgCode, final Object[] arguments, final Throwable cause,
            final ObjectID resourceID) {
        super(msgCode, arguments, cause, resourceID);
    }
}
