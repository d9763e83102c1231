package com.ibm.wps.security;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a digest does not match the representation of its resource.
 */
public class InvalidDigestException extends ResourceDigestException {

    private static final long serialVersionUID = 1L;

    public InvalidDigestException(final MessageCode msgCode, final Object[] arguments, final Throwable cause,
            final ObjectID resourceID) {
        super(msgCode, arguments, cause, resourceID);
    }
}
